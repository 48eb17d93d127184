package com.global.account_access.ui.registration

/**
 * The registration screens in the order the user goes through them; the progress bar counts these.
 */
class RegistrationSteps {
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
