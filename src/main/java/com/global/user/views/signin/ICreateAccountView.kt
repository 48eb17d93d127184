/*
 * Declares the email sign-up form as its presenter uses it: the values the view supplies (gate
 * state, date pattern, origin screen, current gate screen) and the loader and web-link setters.
 * Its listener covers the why-sign-in link, sign-up with a checked flag, an aborted sign-up and
 * marketing-event logging.
 */
package com.global.user.views.signin

import com.global.core.view.FormView
import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.data.signin.SignInLinksDTO
import com.global.guacamole.mvp.IListenableView
import com.global.user.presenters.InputId
import com.global.user.utils.SignInGateManager

/**
 * The email sign-up form as its presenter sees it.
 */
interface ICreateAccountView : IListenableView<CreateAccountViewListener>, FormView<InputId> {
    val signInGateState: SignInGateManager.SignInGateState?
    val dateFormatPattern: String
    val originScreen: String
    val currentGateScreen: HardGateScreenDTO?

    fun showLoader()
    fun hideLoader()
    fun setWebLinks(signInLinksDTO: SignInLinksDTO)
}

interface CreateAccountViewListener {
    fun onWhyToSignInClicked()
    fun onSignUpClicked(checked: Boolean)
    fun onSignUpAborted()
    fun logMarketingEvent()
}
