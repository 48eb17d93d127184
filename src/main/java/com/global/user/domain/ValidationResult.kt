/*
 * Models validation as either a Success holding a value or a Failure holding an error.
 */
package com.global.user.domain

/**
 * Because T and E are covariant and each case fixes the other side to Nothing, a Success<T> fits
 * any ValidationResult<T, E>. On the wrong side, value() and error() return null.
 */
sealed interface ValidationResult<out T, out E> {

    val isFailure: Boolean
        get() = !isSuccess

    val isSuccess: Boolean

    fun value(): T?

    fun error(): E?

    data class Success<T>(
        val value: T,
    ): ValidationResult<T, Nothing> {

        override val isSuccess: Boolean
            get() = true

        override fun value(): T = value

        override fun error(): Nothing? = null
    }

    data class Failure<E>(
        val error: E,
    ): ValidationResult<Nothing, E> {

        override val isSuccess: Boolean
            get() = false

        override fun value(): Nothing? = null

        override fun error(): E = error
    }
}
