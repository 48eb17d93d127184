package com.global.user.gigya.error

/**
 * A sign-in or sign-up failure as shown to the user: a title and a message, and for a rejected
 * form the error of each field.
 */
data class GigyaCustomError(
    val title: String,
    val message: String,
    val formErrors: List<FormError>? = null
)

data class FormError(
    val fieldName: String,
    val message: String
)
