package com.global.guacamole.utils.kotlin

import java8.util.Optional

/**
 * Wraps a nullable value: null gives an empty Optional.
 */
fun <T> T?.toOptional(): Optional<T> = Optional.ofNullable(this)

/**
 * The value, or null when the Optional is empty.
 */
fun <T> Optional<T>.extractValue(): T? = orElse(null)

/**
 * Applies the mapper to a present value; a null value, or a null result, gives null.
 */
fun <T, R> map(value: T?, mapper: (T) -> R?): R? = value?.let(mapper)
