/*
 * Holds the view from onAttach to onDetach and ignores sign-in taps while none is attached.
 * Origin, gate flag and screen data are read from the view at tap time and captured for the
 * callbacks, while the visit count is read again at completion. The loader is hidden through
 * whatever view is attached when the handler answers.
 */
package com.global.user.presenters

import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvp.Presenter
import com.global.user.UserAnalytics
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.utils.SignInGateManager
import com.global.user.views.signin.IEmailSignInView

/**
 * Signs in with the typed email and password. Completion is logged with the visit count and, on a
 * launch gate, the gate's screen data; a failure is posted to the message bus.
 */
internal class EmailSignInPresenter(
    private val emailSignInHandler: IEmailSignInHandler,
    private val globalConfigInteractor: GlobalConfigInteractor,
    private val messageBus: IMessageBus,
    private val signInGateManager: SignInGateManager,
    private val analytics: UserAnalytics
) : Presenter<IEmailSignInView>() {

    private var view: IEmailSignInView? = null

    override fun onAttach(view: IEmailSignInView) {
        super.onAttach(view)
        this.view = view
    }

    override fun onDetach(view: IEmailSignInView) {
        this.view = null
        super.onDetach(view)
    }

    fun onSignInSelected(email: String, password: String) {
        val view = view ?: return
        val origin = view.originScreen
        // A non-null gate state marks a launch gate; only then is the screen data sent with the
        // completion log.
        val isLaunchGate = view.signInGateState != null
        val screenData = view.screenData
        analytics.logSignInStarted(origin, signInGateManager.totalVisits.get())
        view.showLoader()
        emailSignInHandler.signIn(email, password, object : SignInListener {
            override fun onSuccess(account: UserAccountDetails) {
                analytics.logSignInCompleted(origin, signInGateManager.totalVisits.get(), if (isLaunchGate) screenData else null)
                // Success only logs and hides the loader; nothing here closes the screen.
                this@EmailSignInPresenter.view?.hideLoader()
            }

            override fun onSignInFailed(description: GigyaCustomError) {
                this@EmailSignInPresenter.view?.hideLoader()
                messageBus.postMessage(ErrorMessage(description.title, description.message))
            }
        })
    }

    fun onForgotPasswordSelected() {
        // The reset link is read from the config on each tap.
        view?.openLink(globalConfigInteractor.getFeatures().signIn.links.resetPasswordLink)
    }
}
