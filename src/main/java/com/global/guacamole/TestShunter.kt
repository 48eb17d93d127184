package com.global.guacamole

/**
 * Tells whether the app runs under an instrumentation test, where views expose extra state for
 * the tests to read.
 */
object TestShunter {
    private val inInstrumentationTest: Boolean by lazy {
        try {
            Class.forName("androidx.test.espresso.Espresso")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun isInInstrumentationTest(): Boolean = inInstrumentationTest
}
