package com.global.guacamole.types

/**
 * Logger for messages and exceptions meant for Crashlytics.
 */
interface CrashlyticsLogger {
    /**
     * Log the given message for crashlytics.
     */
    fun log(msg: String)

    /**
     * Log the given throwable for crashlytics.
     */
    fun logException(throwable: Throwable)
}
