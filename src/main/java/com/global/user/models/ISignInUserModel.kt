package com.global.user.models

/**
 * The signed-in user as the rest of the app sees it.
 */
interface ISignInUserModel {
    val isSignedIn: Boolean
}
