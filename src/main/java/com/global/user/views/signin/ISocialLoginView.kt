package com.global.user.views.signin

import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.mvp.IListenableView
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.utils.SignInGateManager
import java.io.Serializable

/**
 * The social sign-in buttons as their presenter sees them: where the gate was opened from and
 * the host's loader, error and missing-email screens.
 */
interface ISocialLoginView : IListenableView<SocialLoginListener> {
    val signInGateState: SignInGateManager.SignInGateState?
    val originScreen: String
    val screenData: HardGateScreenDTO?

    fun showRequireEmailFragment(extraInfo: Serializable)
    fun showErrorMessage(titleDescriptionPair: GigyaCustomError)
    fun hideLoader()
}

interface SocialLoginListener {
    fun onFacebookSelected()
    fun onTwitterSelected()
    fun onAppleSelected()
}
