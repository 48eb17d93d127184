/*
 * Sends each message and exception to the local logger first, then to Crashlytics only when a
 * Firebase app exists for the context. That check runs again on every call and nothing is cached,
 * so Crashlytics output starts as soon as Firebase is set up.
 */
package com.sylerio.guacamole.analytics.crash

import android.content.Context
import com.global.guacamole.types.CrashlyticsLogger
import com.global.guacamole.types.Logger
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class CrashlyticsLoggerImpl(
    private val context: Context
) : CrashlyticsLogger {

    override fun log(msg: String) {
        LOG.d(msg)
        if (canLog()) {
            getCrashlytics()?.log(msg)
        }
    }

    override fun logException(throwable: Throwable) {
        LOG.e(throwable.toString(), throwable)
        if (canLog()) {
            getCrashlytics()?.recordException(throwable)
        }
    }

    fun getCrashlytics(): FirebaseCrashlytics? = getCrashlyticsInstance()

    private fun getCrashlyticsInstance(): FirebaseCrashlytics? {
        val instances = FirebaseApp.getApps(context)
        // Returning null while no Firebase app exists keeps FirebaseCrashlytics.getInstance from
        // being called before Firebase is set up.
        return if (instances.isNotEmpty()) FirebaseCrashlytics.getInstance() else null
    }

    private fun canLog() = getCrashlytics() != null

    private companion object {
        val LOG = Logger.create<CrashlyticsLogger>()
    }
}
