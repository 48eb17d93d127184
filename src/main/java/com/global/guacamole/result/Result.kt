package com.global.guacamole.result

/**
 * The outcome of an operation that can fail in expected ways: a value, or an error of type E.
 */
sealed class Result<out T, out E> {
    data class Success<out T>(val value: T) : Result<T, Nothing>()

    data class Failure<out E>(val error: E) : Result<Nothing, E>()

    val isSuccess: Boolean
        get() = this is Success

    val isFailure: Boolean
        get() = this is Failure

    /**
     * The value of a success, null for a failure.
     */
    fun value(): T? = (this as? Success)?.value

    /**
     * The error of a failure, null for a success.
     */
    fun error(): E? = (this as? Failure)?.error
}
