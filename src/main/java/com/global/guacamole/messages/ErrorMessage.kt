package com.global.guacamole.messages

/**
 * Tells the user that something failed; it is shown in the error style.
 */
class ErrorMessage(
    title: String,
    subtitle: String = "",
    duration: Int = 0
) : Message(title, subtitle, duration) {

    /**
     * A message of one line: [message] becomes the title.
     */
    constructor(message: String) : this(message, "", 0)
}
