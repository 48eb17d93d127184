/*
 * Impl builds a NotificationManagerCompat from its context on each call and returns its answer, so
 * a change in system settings shows up on the next call.
 */
package com.sylerio.guacamole.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import javax.inject.Inject

/**
 * Whether the user lets the app post notifications.
 */
interface NotificationStateManager {

    fun areNotificationsEnabled(): Boolean

    class Impl @Inject constructor(private val context: Context) : NotificationStateManager {
        override fun areNotificationsEnabled(): Boolean =
            NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
