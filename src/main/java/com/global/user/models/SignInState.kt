/*
 * Two sign-in states that SignInUserModel derives from a stored flag.
 */
package com.global.user.models

enum class SignInState {
    SIGNED_IN,
    SIGNED_OUT
}
