package com.global.notification.push

import android.app.Notification
import com.braze.IBrazeNotificationFactory
import com.braze.models.push.BrazeNotificationPayload
import com.braze.push.BrazeNotificationFactory
import com.global.notification.R

/**
 * Builds the notifications of Braze pushes: Braze's own layout with the app's small icon.
 */
class NotificationsFactory : IBrazeNotificationFactory {

    override fun createNotification(payload: BrazeNotificationPayload): Notification? =
        BrazeNotificationFactory.populateNotificationBuilder(payload)
            ?.setSmallIcon(R.drawable.ic_notification)
            ?.build()
}
