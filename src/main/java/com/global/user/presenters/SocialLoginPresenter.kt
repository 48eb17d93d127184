/*
 * Connects a social sign-in view to a login handler and logs completed sign-ins to analytics.
 * onAttach stores the view and its screen data and registers one listener. Each provider choice
 * calls login, which passes the provider and a result listener to the handler. Failure,
 * missing-email and cancel results go to whichever view is attached when they arrive. Success runs
 * an analytics callback with the current visit count and the screen data read at attach.
 */
package com.global.user.presenters

import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.mvp.IPresenter
import com.global.user.UserAnalytics
import com.global.user.gigya.SocialProvider
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.social.ISocialLoginHandler
import com.global.user.utils.SignInGateManager
import com.global.user.views.signin.ISocialLoginView
import com.global.user.views.signin.SocialLoginListener
import java.io.Serializable

class SocialLoginPresenter(
    private val signInGateManager: SignInGateManager,
    private val socialLoginHandler: ISocialLoginHandler,
    private val analytics: UserAnalytics
) : IPresenter<ISocialLoginView> {

    /**
     * Set to null on detach, so results that arrive later find no view and do nothing.
     */
    private var attachedView: ISocialLoginView? = null
    /**
     * Read only in onAttach and not cleared on detach, so it keeps the last view's data.
     */
    private var screenData: HardGateScreenDTO? = null

    /**
     * One instance is kept so that removeListener in onDetach gets the same object that
     * addListener got.
     */
    private val signInGateViewListener: SocialLoginListener = object : SocialLoginListener {
        override fun onFacebookSelected() {
            // The lambda's screenData shadows the field and receives the field's value from login.
            // With a launch gate, visits and screen data are logged; otherwise only the origin
            // screen is logged.
            login(SocialProvider.FACEBOOK) { visits: Int, screenData: HardGateScreenDTO? ->
                if (isLaunchGate()) {
                    analytics.logFacebookCompleted(attachedView?.originScreen,visits, screenData)
                }
                else {
                    analytics.logFacebookCompleted(attachedView?.originScreen)
                }
            }
        }

        override fun onTwitterSelected() {
            login(SocialProvider.TWITTER) { visits: Int, screenData: HardGateScreenDTO? ->
                if (isLaunchGate()) {
                    analytics.logTwitterCompleted(attachedView?.originScreen,visits, screenData)
                }
                else {
                    analytics.logTwitterCompleted(attachedView?.originScreen)
                }
            }
        }

        override fun onAppleSelected() {
            login(SocialProvider.APPLE) { visits: Int, screenData: HardGateScreenDTO? ->
                if (isLaunchGate()) {
                    analytics.logAppleCompleted(attachedView?.originScreen,visits, screenData)
                }
                else {
                    analytics.logAppleCompleted(attachedView?.originScreen)
                }
            }

        }
    }

    override fun onAttach(view: ISocialLoginView) {
        attachedView = view
        screenData = view.screenData
        view.addListener(signInGateViewListener)
    }

    override fun onDetach(view: ISocialLoginView) {
        view.removeListener(signInGateViewListener)
        attachedView = null
    }

    /**
     * The view is passed as a lambda rather than a value, so each result reads attachedView when
     * it arrives, not when login starts.
     */
    private fun login(networkProvider: SocialProvider, event: (Int, HardGateScreenDTO?) -> Unit) {
        socialLoginHandler.login(networkProvider, SocialSignInListener(
            attachedView = { attachedView },
            onSuccessCallback = {
                event(
                    signInGateManager.totalVisits.get(),
                    screenData
                )
            }

                )
        )
    }

    /**
     * True only while an attached view reports a non-null gate state; false when no view is
     * attached.
     */
    private fun isLaunchGate() = attachedView?.signInGateState != null


    private class SocialSignInListener(val attachedView: () -> ISocialLoginView?,
                                       val onSuccessCallback: () -> Unit
    ) : ISocialSignInListener {

        override fun onSignInFailed(description: GigyaCustomError) {
            attachedView()?.showErrorMessage(description)
        }

        override fun onRequireEmail(missingInfo: Serializable) {
            attachedView()?.showRequireEmailFragment(missingInfo)
        }

        override fun onCancel() {
            attachedView()?.hideLoader()
        }

        /**
         * The account details are not passed on; only the stored callback runs.
         */
        override fun onSuccess(account: UserAccountDetails) {
            onSuccessCallback()
        }
    }

}
