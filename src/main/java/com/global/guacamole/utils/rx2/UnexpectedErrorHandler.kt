package com.global.guacamole.utils.rx2

import com.global.guacamole.types.ILogger

/**
 * For errors that no stream expects: they are logged, then thrown on so they are not lost.
 */
object UnexpectedErrorHandler {
    @JvmStatic
    fun onErrorLogAndThrow(throwable: Throwable, message: String, logger: ILogger) {
        logger.e(message, throwable)
        throw RuntimeException(message, throwable)
    }
}
