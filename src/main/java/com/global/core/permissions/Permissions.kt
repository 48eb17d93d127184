package com.global.core.permissions

import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.global.core.hasNotificationsPermission as notificationsPermissionGranted

/**
 * True when at least one of the given permissions is granted, e.g. fine or coarse location.
 */
fun isPermissionGrantedToAnyOf(context: Context, vararg permissions: String): Boolean =
    permissions.any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

/**
 * Same as the check in com.global.core: always true below Android 13.
 */
fun Context.hasNotificationsPermission(): Boolean = notificationsPermissionGranted()
