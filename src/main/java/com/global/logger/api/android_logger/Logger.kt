/*
 * Implements ILogger by passing each call, with its message and optional throwable, to the
 * matching android.util.Log method under one fixed tag. The constructor is private, so loggers
 * come only from Factory. Every create overload reduces to a class's simple name, optionally
 * preceded by a prefix. The companion holds one shared Factory.
 */
package com.global.logger.api.android_logger

import android.util.Log
import com.global.guacamole.types.ILogger
import kotlin.reflect.KClass

/**
 * Logs to logcat under a tag made from the class name, with an optional prefix.
 */
class Logger private constructor(private val tag: String) : ILogger {

    override fun v(message: String, throwable: Throwable?) {
        Log.v(tag, message, throwable)
    }

    override fun i(message: String, throwable: Throwable?) {
        Log.i(tag, message, throwable)
    }

    override fun d(message: String, throwable: Throwable?) {
        Log.d(tag, message, throwable)
    }

    override fun w(message: String, throwable: Throwable?) {
        Log.w(tag, message, throwable)
    }

    override fun e(message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }

    override fun wtf(message: String, throwable: Throwable?) {
        Log.wtf(tag, message, throwable)
    }

    class Factory {
        fun create(type: Class<*>): Logger = Logger(type.simpleName)

        fun create(type: KClass<*>): Logger = create(type.java)

        fun create(prefix: String, type: KClass<*>): Logger = create(prefix, type.java)

        /**
         * The prefix is joined with no separator: prefix "Radio" and class PlayerService give the
         * tag RadioPlayerService.
         */
        fun create(prefix: String, type: Class<*>): Logger = Logger(prefix + type.simpleName)

        inline fun <reified T : Any> create(): Logger = create(T::class)
    }

    companion object {
        @JvmField
        val FACTORY = Factory()

        fun create(type: KClass<*>): Logger = FACTORY.create(type)

        inline fun <reified T : Any> create(): Logger = FACTORY.create(T::class)
    }
}
