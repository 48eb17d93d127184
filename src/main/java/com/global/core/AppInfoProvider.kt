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
         * The name of the app installed as packageName, or null when there is none.
         */
        @JvmStatic
        fun getAppNameFromPackage(context: Context, packageName: String): String? = try {
            val info = context.packageManager.getApplicationInfo(packageName, 0)
            context.packageManager.getApplicationLabel(info).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
