package com.global.user.presenters

import com.global.guacamole.mvp.Presenter
import com.global.user.UserAnalytics
import com.global.user.utils.SignInGateManager
import com.global.user.views.signin.ISignInGateView

/**
 * Logs the gate prompt once, on the first attach, when the screen was opened as a gate (hard gate
 * or encouragement), and the close tap with the visit count read at that moment.
 */
class SignInGatePresenter(
    private val signInGateManager: SignInGateManager,
    private val analytics: UserAnalytics
) : Presenter<ISignInGateView>() {

    private var view: ISignInGateView? = null
    private var promptLogged = false

    override fun onAttach(view: ISignInGateView) {
        super.onAttach(view)
        this.view = view
        val gateState = view.signInGateState ?: return
        if (promptLogged) return
        promptLogged = true
        val visits = signInGateManager.totalVisits.get()
        if (gateState == SignInGateManager.SignInGateState.HARD_GATE) {
            analytics.logHardGatePrompted(view.originScreen, visits)
        } else {
            analytics.logGatePrompted(view.originScreen, visits, view.screenData)
        }
    }

    override fun onDetach(view: ISignInGateView) {
        this.view = null
        super.onDetach(view)
    }

    fun onCloseSelected() {
        val view = view ?: return
        val visits = if (view.signInGateState != null) signInGateManager.totalVisits.get() else null
        analytics.logGateCloseSelected(view.originScreen, visits, view.screenData)
        view.close()
    }
}
