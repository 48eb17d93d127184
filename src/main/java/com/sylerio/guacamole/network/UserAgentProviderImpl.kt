/*
 * Supplies the HTTP User-Agent string, read once through a lazy property.
 */
package com.sylerio.guacamole.network

import android.content.Context
import android.os.Build
import com.global.core.VersionUtils
import com.global.guacamole.utils.okhttp.UserAgentProvider

/**
 * "<app label>/<version> (Android <release>; <manufacturer> <model>; <package>)", built once.
 */
class UserAgentProviderImpl(
    private val applicationContext: Context,
    private val versionUtils: VersionUtils
) : UserAgentProvider {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build the string only
     * once.
     */
    override val userAgent: String by lazy {
        val appName = applicationContext.applicationInfo.loadLabel(applicationContext.packageManager)
        // If the package lookup throws or versionName is null, the version part becomes "0", as in
        // "App/0 (...)".
        val versionName = try {
            applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0).versionName
        } catch (e: Exception) {
            null
        } ?: "0"
        "$appName/$versionName (Android ${Build.VERSION.RELEASE}; ${versionUtils.deviceManufacturer} " +
            "${Build.MODEL}; ${versionUtils.packageName})"
    }
}
