package com.global.core.permissions

import android.content.Context

import com.global.core.hasNotificationsPermission as notificationsPermissionGranted

/**
 * Form of the notifications check that takes the context as an argument.
 */
fun hasNotificationsPermission(context: Context): Boolean = context.notificationsPermissionGranted()
