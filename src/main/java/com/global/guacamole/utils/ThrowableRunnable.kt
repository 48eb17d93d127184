package com.global.guacamole.utils

/**
 * A block of code that may throw any Throwable.
 */
fun interface ThrowableRunnable {
    @Throws(Throwable::class)
    fun run()
}
