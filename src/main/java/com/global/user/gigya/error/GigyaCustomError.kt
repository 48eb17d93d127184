package com.global.user.gigya.error

/**
 * A sign-in or sign-up failure as shown to the user: a title and a message.
 */
data class GigyaCustomError(
    val title: String,
    val message: String
)
