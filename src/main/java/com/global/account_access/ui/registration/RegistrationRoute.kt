/*
 * Lists the registration screens, each paired with a string key.
 */
package com.global.account_access.ui.registration

/**
 * Screen strings are camelCase, e.g. DATE_OF_BIRTH maps to dateOfBirth.
 */
enum class RegistrationRoute(val screen: String) {
    EMAIL("email"),
    PASSWORD("password"),
    NAME("name"),
    DATE_OF_BIRTH("dateOfBirth"),
    GENDER("gender"),
    COUNTRY("country"),
    POSTCODE("postcode"),
    FINISHING_UP("finishingUp"),
    CONFIRMATION("confirmation"),
    ADDITIONAL_DATA("additionalData"),
    INVALID_EMAIL("invalidEmail")
}
