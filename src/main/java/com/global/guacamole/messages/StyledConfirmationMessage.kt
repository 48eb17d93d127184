package com.global.guacamole.messages

/**
 * A confirmation whose subtitle is HTML, shown with its styling.
 */
class StyledConfirmationMessage(
    title: String,
    subtitle: String = "",
    duration: Int = 0
) : Message(title, subtitle, duration)
