package com.global.account_access.ui.registration

import com.global.user.domain.Country

/**
 * The registration screens in the order the user goes through them; the progress bar counts these.
 */
class RegistrationSteps {

    /**
     * The step after [route]: the postcode only for the UK, the confirmation after finishing up.
     */
    fun nextRoute(route: RegistrationRoute, state: RegistrationState): RegistrationRoute {
        val next = stepOrder.getOrNull(stepOrder.indexOf(route) + 1) ?: return RegistrationRoute.CONFIRMATION
        return if (next == RegistrationRoute.POSTCODE && state.country.validationResult?.value() == Country.OTHER) {
            RegistrationRoute.FINISHING_UP
        } else {
            next
        }
    }

    /** A step's place in the progress bar; routes outside the steps are full. */
    fun progressOf(route: RegistrationRoute): RegistrationProgress =
        if (route in stepOrder) RegistrationProgress(stepOrder.indexOf(route), numberOfSteps) else RegistrationProgress.MAX

    fun getLastProgress(): RegistrationProgress = progressOf(stepOrder.last())

    companion object {
        val stepOrder: List<RegistrationRoute> = listOf(
            RegistrationRoute.EMAIL,
            RegistrationRoute.PASSWORD,
            RegistrationRoute.NAME,
            RegistrationRoute.DATE_OF_BIRTH,
            RegistrationRoute.GENDER,
            RegistrationRoute.COUNTRY,
            RegistrationRoute.POSTCODE,
            RegistrationRoute.FINISHING_UP
        )
        val numberOfSteps: Int = stepOrder.size
    }
}
