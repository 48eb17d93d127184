package com.global.user.presenters

/**
 * The fields of the account forms (sign-up, additional data, account details, change password).
 */
enum class InputId {
    EMAIL,
    FIRST_NAME,
    SURNAME,
    DATE_OF_BIRTH,
    GENDER,
    COUNTRY,
    POST_CODE,
    TELEPHONE,
    PASSWORD,
    CONFIRM_PASSWORD,
    OLD_PASSWORD,
    NEW_PASSWORD
}
