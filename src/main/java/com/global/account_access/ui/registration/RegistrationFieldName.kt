package com.global.account_access.ui.registration

/**
 * The registration form fields, with the name each one is logged under in form_field_interaction.
 */
enum class RegistrationFieldName(val fieldName: String) {
    EMAIL("email"),
    PASSWORD("password"),
    NAME("name"),
    DATE_OF_BIRTH("date_of_birth"),
    GENDER("gender"),
    COUNTRY("country"),
    POSTCODE("postcode"),
    SUBMIT("submit")
}
