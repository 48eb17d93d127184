package com.global.notification.push.optin

import android.content.Context
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.notification.R

/**
 * Tells the user that notifications stay off because the permission was refused.
 */
fun notificationsPermissionErrorMessage(context: Context, messageBus: IMessageBus) {
    messageBus.postMessage(
        ErrorMessage(
            context.getString(R.string.pushoptin_permission_denied_title),
            context.getString(R.string.pushoptin_permission_denied_message)
        )
    )
}
