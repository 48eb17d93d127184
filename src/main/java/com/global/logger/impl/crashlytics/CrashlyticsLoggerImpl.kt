/*
 * Forwards every message and exception to the local logger first, then to Firebase Crashlytics, as
 * one shared object.
 */
package com.global.logger.impl.crashlytics

import com.global.logger.api.android_logger.Logger
import com.global.logger.api.crashlytics.ICrashlyticsLogger
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

object CrashlyticsLoggerImpl : ICrashlyticsLogger {

    private val LOG = Logger.FACTORY.create(CrashlyticsLoggerImpl::class.java)
    override fun log(msg: String) {
        LOG.d(msg)
        Firebase.crashlytics.log(msg)
    }

    override fun logException(throwable: Throwable) {
        // The empty message leaves the throwable as the only content of the local entry.
        LOG.e("", throwable)
        Firebase.crashlytics.recordException(throwable)
    }
}
