/*
 * Wraps an ILogger and forwards every call to it unchanged, while the companion decides which
 * factory builds the wrapped logger. The create overloads build the tag from a class's simple
 * name, a prefix plus that name, or an object's string form. They use the factory given to
 * setLoggerFactory if one has been set, and otherwise a shared DefaultLoggerFactory. Loggers
 * created before setLoggerFactory keep the logger their earlier factory built.
 */
package com.global.guacamole.types

import kotlin.reflect.KClass

class Logger(private val mLogger: ILogger) : ILogger {
    override fun d(message: String) {
        mLogger.d(message)
    }

    override fun d(message: String, throwable: Throwable?) {
        mLogger.d(message, throwable)
    }

    override fun e(message: String) {
        mLogger.e(message)
    }

    override fun e(message: String, throwable: Throwable?) {
        mLogger.e(message, throwable)
    }

    override fun i(message: String) {
        mLogger.i(message)
    }

    override fun i(message: String, throwable: Throwable?) {
        mLogger.i(message, throwable)
    }

    override fun v(message: String) {
        mLogger.v(message)
    }

    override fun v(message: String, throwable: Throwable?) {
        mLogger.v(message, throwable)
    }

    override fun w(message: String) {
        mLogger.w(message)
    }

    override fun w(message: String, throwable: Throwable?) {
        mLogger.w(message, throwable)
    }

    override fun wtf(message: String) {
        mLogger.wtf(message)
    }

    override fun wtf(message: String, throwable: Throwable?) {
        mLogger.wtf(message, throwable)
    }

    companion object FACTORY {
        private var preferred_logger: ILoggerFactory? = null

        private val default_logger: ILoggerFactory = DefaultLoggerFactory()

        /**
         * Sets the factory used for loggers created afterwards; without one the default factory is used.
         */
        public fun setLoggerFactory(loggerFactory: ILoggerFactory) {
            preferred_logger = loggerFactory
        }

        public fun create(type: KClass<*>): Logger = create(type.java)

        inline fun <reified T : Any> create(): Logger = create(T::class)

        /**
         * No String overload exists, so this resolves to create(obj: Any) and the string itself
         * becomes the tag; for example, prefix Home and class Player give HomePlayer.
         */
        public fun create(prefix: String, type: KClass<*>): Logger =
            create(prefix + type.java.simpleName)

        public fun create(prefix: String, type: Class<*>): Logger = synchronized(FACTORY) {
            Logger(getAppropriateLogger().create(prefix + type.simpleName))
        }

        public fun create(type: Class<*>): Logger = synchronized(FACTORY) {
            Logger(getAppropriateLogger().create(type.simpleName))
        }

        public fun create(obj: Any): Logger = synchronized(FACTORY) {
            // The tag comes from obj's toString(), so an object without its own override yields
            // its class name followed by a hash code.
            Logger(getAppropriateLogger().create("" + obj))
        }

        /**
         * Falls back to the shared default whenever no factory has been set.
         */
        private fun getAppropriateLogger(): ILoggerFactory {
            return preferred_logger ?: default_logger
        }
    }
}
