package com.global.guacamole.data.signin

/**
 * The country choices of the sign-up form; code is the value sent with the account.
 */
enum class Country(val code: String) {
    UK("UK"),
    OTHER("Other")
}
