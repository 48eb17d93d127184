package com.sylerio.audioservice.notification

import android.app.Notification
import android.content.Context

/**
 * Builds the notification that the sleep timer shows while it runs; the host app gives the
 * implementation.
 */
interface SleepNotificationBuilder {

    fun getNotificationID(): Int

    /**
     * The notification of a timer that stops playback at [endTimeMillis].
     */
    fun buildNotification(context: Context, endTimeMillis: Long): Notification
}
