package com.global.guacamole.messages

/**
 * Confirms that something the user asked for has happened.
 */
class ConfirmationMessage(
    title: String,
    subtitle: String = "",
    duration: Int = 0
) : Message(title, subtitle, duration)
