/*
 * Defines six log levels, each in two forms; the message-only defaults pass null as the throwable,
 * so implementations need only supply the six two-argument methods.
 */
package com.global.guacamole.types

/**
 * Logging interface with one method per log level.
 */
interface ILogger {
    fun v(message: String) {
        v(message, null)
    }
    fun i(message: String) {
        i(message, null)
    }
    fun d(message: String) {
        d(message, null)
    }
    fun w(message: String) {
        w(message, null)
    }
    fun e(message: String) {
        e(message, null)
    }
    fun wtf(message: String) {
        wtf(message, null)
    }

    /**
     * Implementations get null here whenever a caller used the one-argument form.
     */
    fun v(message: String, throwable: Throwable?)
    fun i(message: String, throwable: Throwable?)
    fun d(message: String, throwable: Throwable?)
    fun w(message: String, throwable: Throwable?)
    fun e(message: String, throwable: Throwable?)
    fun wtf(message: String, throwable: Throwable?)
}
