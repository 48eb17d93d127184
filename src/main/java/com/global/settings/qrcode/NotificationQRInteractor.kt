package com.global.settings.qrcode

import android.graphics.Bitmap
import com.global.settings.qrcode.data.BrazeConfigDTO
import com.google.gson.Gson
import io.reactivex.Observable

/**
 * Makes the QR code of the chosen [notificationType]: its message as a BrazeConfigDTO in JSON.
 */
class NotificationQRInteractor(private val qrBitmapFactory: QRBitmapFactory) {

    var notificationType: NotificationType? = NotificationType.entries.first()

    /** Goes on to the next kind of notification, after the last back to the first. */
    fun switchNotificationType() {
        notificationType = NotificationType.entries[((notificationType?.ordinal ?: -1) + 1) % NotificationType.entries.size]
    }

    fun createQRCode(dimension: Int): Observable<Bitmap> = Observable.fromCallable {
        val content = Gson().toJson(BrazeConfigDTO(notificationType?.message ?: ""))
        qrBitmapFactory.create(content, dimension)
    }
}
