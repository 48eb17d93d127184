package com.sylerio.guacamole.notification

import android.content.Context
import javax.inject.Inject

/**
 * The state of the app's notifications. Smallest form for the downloads model, which takes it;
 * its members come with the notification area.
 */
interface NotificationStateManager {

    class Impl @Inject constructor(private val context: Context) : NotificationStateManager
}
