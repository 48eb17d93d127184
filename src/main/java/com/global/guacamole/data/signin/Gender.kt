package com.global.guacamole.data.signin

/**
 * The gender choices of the sign-up form; code is the value the account service stores.
 */
enum class Gender(val code: String) {
    MALE("m"),
    FEMALE("f"),
    UNSPECIFIED("u")
}
