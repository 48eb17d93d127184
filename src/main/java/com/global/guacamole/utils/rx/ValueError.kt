package com.global.guacamole.utils.rx

/**
 * Either a value or an error, to push both through a subject as items.
 */
data class ValueError<T>(val value: T?, val error: Throwable?)

fun <T> of(value: T): ValueError<T> = ValueError(value, null)

fun <T> ofError(error: Throwable): ValueError<T> = ValueError(null, error)
