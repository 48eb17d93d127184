/*
 * Builds the state updates of the QR screen: one marks a code as being made, one stores a finished
 * code with its title, one drops the code after a failure.
 */
package com.global.settings.qrcode

import android.graphics.Bitmap

object NotificationQRReducers {
    fun sequentialProcessor(action: NotificationQRAction.SetGeneratingAction): (NotificationQRState) -> NotificationQRState =
        { it.copy(isGenerating = true, isError = false) }

    fun setBitmap(title: String, bitmap: Bitmap): (NotificationQRState) -> NotificationQRState =
        { it.copy(title = title, bitmap = bitmap, isGenerating = false, isError = false) }

    fun errorBitmap(): (NotificationQRState) -> NotificationQRState =
        { it.copy(bitmap = null, isGenerating = false, isError = true) }
}
