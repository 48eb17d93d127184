package com.global.guacamole.types

/**
 * Maps one value to another.
 */
fun interface Mapper<T, R> {
    fun map(value: T): R
}
