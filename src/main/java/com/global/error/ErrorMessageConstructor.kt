package com.global.error

import com.global.error.rx.RetryHandler
import com.global.guacamole.types.NetworkException

/**
 * Builds the log line of a failed attempt that is about to be retried.
 */
class ErrorMessageConstructor {

    fun constructErrorMessage(errorAndCount: RetryHandler.ErrorAndCount): String =
        constructErrorMessage(errorAndCount.error, errorAndCount.attemptCount)

    fun constructErrorMessage(throwable: Throwable, attempt: Int): String {
        val kind = (throwable as? NetworkException)?.kind?.name ?: throwable.javaClass.simpleName
        return "Request failed ($kind, attempt $attempt): ${throwable.message}"
    }
}
