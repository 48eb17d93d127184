package com.global.account_access.api

/**
 * The account access screens; each name is a route of the account access NavHost.
 */
enum class AccountAccessRoute {
    ACCOUNT_GATE,
    SIGN_IN,
    REGISTRATION,
    ADDITIONAL_DATA
}
