package com.global.guacamole

/**
 * Values shared across the app.
 */
object Constants {
    /**
     * The item pushed into subjects that only signal that something happened.
     */
    @JvmField
    val NEXT: Any = Any()
}
