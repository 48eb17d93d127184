/*
 * Lets callers invoke the use case like a function, passing email, password and listener unchanged
 * to the injected sign-in handler.
 */
package com.global.account_access.domain

import com.global.user.presenters.IEmailSignInHandler
import com.global.user.presenters.SignInListener

class EmailSignInUseCase(private val signInWithEmail: IEmailSignInHandler) {
    operator fun invoke(email: String, password: String, signinListener: SignInListener) = signInWithEmail.signIn(email, password, signinListener)
}
