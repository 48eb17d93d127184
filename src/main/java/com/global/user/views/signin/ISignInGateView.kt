package com.global.user.views.signin

import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.mvp.IView
import com.global.user.utils.SignInGateManager

/**
 * The sign-in gate (sign-in and create-account tabs) as its presenter sees it.
 */
interface ISignInGateView : IView {
    val originScreen: String
    val signInGateState: SignInGateManager.SignInGateState?
    val screenData: HardGateScreenDTO?

    fun close()
}
