package com.global.user.views.signin

import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.mvp.IView
import com.global.user.utils.SignInGateManager

/**
 * The email and password form as its presenter sees it.
 */
interface IEmailSignInView : IView {
    val originScreen: String
    val signInGateState: SignInGateManager.SignInGateState?
    val screenData: HardGateScreenDTO?

    fun showLoader()
    fun hideLoader()
    fun openLink(url: String)
}
