package com.global.guacamole.messages

/**
 * A short message for the user, shown by the screen in front (MessageBehavior turns each kind into
 * a snackbar). An empty subtitle shows the title alone, and a duration of 0 leaves the display time
 * to the snackbar's default.
 */
abstract class Message(
    val title: String,
    val subtitle: String = "",
    val duration: Int = 0
) {
    override fun toString(): String = "${javaClass.simpleName}(title=$title, subtitle=$subtitle, duration=$duration)"
}
