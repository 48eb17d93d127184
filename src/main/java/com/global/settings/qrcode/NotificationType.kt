package com.global.settings.qrcode

/**
 * A kind of notification a QR code is made for: [title] is shown above the code, [message] is
 * what the code carries (as a BrazeConfigDTO).
 */
data class NotificationType(val title: String, val message: String)
