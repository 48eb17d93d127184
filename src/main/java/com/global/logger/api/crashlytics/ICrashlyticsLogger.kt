package com.global.logger.api.crashlytics

/**
 * Logger for messages and exceptions meant for Crashlytics.
 */
interface ICrashlyticsLogger {
    fun log(msg: String)

    fun logException(throwable: Throwable)
}
