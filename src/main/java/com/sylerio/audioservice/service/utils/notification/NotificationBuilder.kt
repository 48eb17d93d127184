/*
 * Defines how an update and the media session token become a platform Notification, and the ID it
 * is posted under.
 */
package com.sylerio.audioservice.service.utils.notification

import android.app.Notification
import android.content.Context
import android.support.v4.media.session.MediaSessionCompat

interface NotificationBuilder {

    fun getNotificationID(): Int

    fun buildNotification(
        context: Context,
        notificationContent: NotificationUpdate,
        sessionToken: MediaSessionCompat.Token,
        canLiveRestart: Boolean,
    ): Notification
}
