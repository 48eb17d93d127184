// Stand-in for Amplitude Experiment (Android), which the registry does not serve: a flag's variant.
package com.amplitude.experiment

data class Variant(
    val value: String? = null,
    val payload: Any? = null
) {
    fun `is`(expectedValue: String): Boolean = value == expectedValue
}
