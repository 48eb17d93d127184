package com.global.core

import android.content.Context
import android.content.pm.PackageManager

/**
 * The names of this and other installed apps.
 */
class AppInfoProvider(private val context: Context) {

    /**
     * This app's name as the launcher shows it.
     */
    val applicationName: String
        get() = context.applicationInfo.loadLabel(context.packageManager).toString()

    companion object {
        /**
         * The name of the app installed as packageName, or null when there is none or no context.
         */
        @JvmStatic
        fun getAppNameFromPackage(context: Context?, packageName: String): String? = try {
            context?.packageManager?.let { it.getApplicationLabel(it.getApplicationInfo(packageName, 0)).toString() }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
