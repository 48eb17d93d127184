package com.global.settings.qrcode

import com.global.guacamole.mvi.MviIntent

sealed class NotificationQRIntent : MviIntent {
    object InitialIntent : NotificationQRIntent()
    /**
     * Asks for a square QR code of [dimension] pixels.
     */
    data class FetchQRCodeIntent(val dimension: Int) : NotificationQRIntent()
    object QRCodeClickedIntent : NotificationQRIntent()
}
