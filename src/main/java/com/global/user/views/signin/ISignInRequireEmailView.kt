package com.global.user.views.signin

import com.global.guacamole.mvp.IView
import com.global.user.gigya.error.GigyaCustomError

/**
 * The screen that asks for the email a social registration lacks.
 */
interface ISignInRequireEmailView : IView {
    fun onEmailAccepted()
    fun showError(error: GigyaCustomError)
}
