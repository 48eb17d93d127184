/*
 * Shared parameter keys, SDK method names, user-profile field names and numeric error codes used
 * by this package to build requests and read responses.
 */
package com.global.user.gigya

internal const val EMAIL_KEY = "email"
/**
 * Email login sends the address under this key, not under EMAIL_KEY.
 */
internal const val LOGIN_ID_KEY = "loginID"
/**
 * A password change sends the current password under this key, next to newPassword.
 */
internal const val PASSWORD_KEY = "password"
internal const val NEW_PASSWORD_KEY = "newPassword"
internal const val REGISTRATION_SOURCE_KEY = "regSource"
/**
 * Sent as the only parameter of the finalize-registration request.
 */
internal const val REGISTRATION_TOKEN_KEY = "regToken"
/**
 * Account reads always send this key with the value phones.
 */
internal const val EXTRA_PROFILE_KEY = "extraProfileFields"
internal const val FINALIZE_REGISTRATION_KEY = "finalizeRegistration"
internal const val ACCOUNTS_FINALIZE_REGISTRATION_METHOD = "accounts.finalizeRegistration"
internal const val ACCOUNTS_SET_ACCOUNT_INFO_METHOD = "accounts.setAccountInfo"
/**
 * Added to login and registration params only when the features config reports a non-default
 * expiry.
 */
internal const val SESSION_EXPIRATION_KEY = "sessionExpiration"

// user info
internal const val BIRTH_DAY_KEY = "birthDay"
internal const val BIRTH_MONTH_KEY = "birthMonth"
internal const val BIRTH_YEAR_KEY = "birthYear"
internal const val FIRST_NAME_KEY = "firstName"
internal const val LAST_NAME_KEY = "lastName"
internal const val GENDER_KEY = "gender"
internal const val PHONES_KEY = "phones"
internal const val PHONE_TYPE_KEY = "type"
internal const val PHONE_TYPE_MAIN = "main"
internal const val PHONE_NUMBER_KEY = "number"
internal const val USER_INFO_KEY = "userInfo"
internal const val COUNTRY_KEY = "country"
/**
 * The postcode is stored under the field name zip.
 */
internal const val POSTCODE_KEY = "zip"

internal const val UID_KEY = "UID"
internal const val REMOVE_OLD_EMAIL_KEY = "removeLoginEmails"

internal const val PROFILE_KEY = "profile"
internal const val DATA_KEY = "data"
internal const val MESSAGE_KEY = "message"
internal const val FIELD_NAME_KEY = "fieldName"

internal const val PROVIDER_KEY = "provider"

// error code
internal const val ERROR_CODE_KEY = "errorCode"
internal const val VALIDATION_ERRORS = 400009
internal const val NETWORK_ERROR = 500026
internal const val DUPLICATE_NONCE = 403004
internal const val MISSING_PARAMETER = 400002
internal const val INVALID_PARAMETER_VALUE = 400006
internal const val INVALID_PASSWORD_OR_LOGINID = 403042
internal const val EMAIL_ALREADY_REGISTERED = 400003
/**
 * This is a plain val, not const, because Kotlin const accepts only primitives and strings, not
 * arrays.
 */
internal val UNAUTHORIZED_USER_ERRORS = arrayOf(403005, 403007, 403009, 403010, 403011, 403012, 403025)
internal const val NO_NETWORK = 400106
internal const val UNKNOWN_ERROR = 404
internal const val ACCOUNT_TEMPORARILY_LOCKED = 403120
internal const val INVALID_EMAIL_STRING = "Unallowed value for field: email"
internal const val VALIDATION_ERRORS_KEY = "validationErrors"
internal const val EMAIL_FORM_FIELD = "email"
internal const val UNKNOWN_GENDER = "u"
