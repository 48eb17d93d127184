/*
 * Lists what the sign-in fragments ask of their activity: the loader, errors, the toolbar,
 * switching between the gate's screens and closing.
 */
package com.global.user.views.signin

import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.user.gigya.error.GigyaCustomError
import java.io.Serializable

/**
 * What the sign-in screens' fragments ask of the activity that hosts them.
 */
interface ISignInViewHost {
    var signInGateScreen: HardGateScreenDTO?

    fun onClose()
    fun showLoader()
    fun hideLoader()
    fun showErrorMessage(gigyaCustomError: GigyaCustomError)
    fun showRequireEmailFragment(extraInfo: Serializable)
    fun showEmailSignInView()
    fun showCreateAccountView()
    fun showCreateAccountForm()
    fun showToolbar(showToolbar: Boolean, showBack: Boolean = false, title: String? = null)
    /**
     * EncouragingGateFragment stores the gate screen through this setter, and the sign-in
     * fragments read it back through getGateScreen.
     */
    fun setGateScreen(screen: HardGateScreenDTO)
    fun getGateScreen(): HardGateScreenDTO?
}
