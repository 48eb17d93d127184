package com.global.user.presenters

/**
 * Signs in with an email and password; the outcome comes back through the listener.
 */
interface IEmailSignInHandler {
    fun signIn(email: String, password: String, listener: SignInListener)
}
