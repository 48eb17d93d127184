package com.global.settings.qrcode

import android.graphics.Bitmap
import com.global.guacamole.mvi.MviState

/**
 * [isGenerating] while the code is being made; [isError] when it could not be made.
 */
data class NotificationQRState(
    val title: String,
    val bitmap: Bitmap?,
    val isGenerating: Boolean,
    val isError: Boolean
) : MviState {
    companion object {
        val DEFAULT_STATE = NotificationQRState(title = "", bitmap = null, isGenerating = false, isError = false)
    }
}
