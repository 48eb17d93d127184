/*
 * Pairs each navigation destination with the screen string it carries.
 */
package com.global.account_access.ui

enum class Route(val screen: String) {
    ACCOUNT_GATE("accountGateScreen"),
    SIGNIN("loginScreen"),
    REGISTRATION("registrationScreen"),
    TRIAL("trial"),
}
