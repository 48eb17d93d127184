package com.global.guacamole.types

/**
 * Makes the logger for a tag; the app sets one through Logger.setLoggerFactory.
 */
interface ILoggerFactory {
    fun create(tag: String): ILogger
}
