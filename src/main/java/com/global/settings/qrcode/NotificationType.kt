package com.global.settings.qrcode

/**
 * A kind of test notification a QR code is made for: [title] is shown above the code, [message] is
 * what the code carries (as a BrazeConfigDTO). Tapping the code goes on to the next kind.
 */
enum class NotificationType(val title: String, val message: String) {
    PLAIN("Plain push", "plain"),
    DEEP_LINK("Push with a link", "deep_link"),
    IN_APP("In-app message", "in_app")
}
