package com.global.user.views.signin

import com.global.guacamole.mvp.IView
import com.global.user.utils.SignInGateManager.SignInGateState

/**
 * The sign-in activity as its presenter drives it.
 */
interface ISignInView : IView {
    val signInGateState: SignInGateState?

    fun dismissLoginView()
    fun onLoginSuccess()
    fun showAdditionalDataForm()
}
