package com.global.settings.qrcode.data

/**
 * The Braze settings read from a QR code; message is empty when there is none.
 */
data class BrazeConfigDTO(val message: String = "")
