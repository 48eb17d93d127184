/*
 * Turns a registration step position into a fraction.
 */
package com.global.account_access.ui.registration

data class RegistrationProgress(
    val current: Int,
    val total: Int
) {
    /**
     * Adds one to both values: current 0 and total 7 give 1/8, and MAX gives exactly 1.0.
     */
    fun asPercentileFloat(): Float = (current.toFloat() + 1) / (total + 1)

    companion object {
        val MAX = RegistrationProgress(RegistrationSteps.stepOrder.size,
            RegistrationSteps.stepOrder.size)
    }
}
