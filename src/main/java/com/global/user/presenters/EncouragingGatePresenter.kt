/*
 * Picks the gate creative on the first attach and keeps it in screen for the presenter's life, so
 * a later attach shows the same creative without logging the prompt again. The tap handlers read
 * the visit count and the onboarding flag at the moment they are called.
 */
package com.global.user.presenters

import com.global.core.SignInGateOrigin
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.mvp.Presenter
import com.global.user.UserAnalytics
import com.global.user.utils.SignInGateManager
import com.global.user.views.signin.IEncouragingGateView

/**
 * Shows the encouragement creative that the gate manager picks for this visit and logs the
 * prompt once; the create-account, sign-in and close taps are logged with the visit count read at
 * tap time and that creative.
 */
internal class EncouragingGatePresenter(
    private val signInGateManager: SignInGateManager,
    private val analytics: UserAnalytics,
    private val featureFlagProvider: FeatureFlagProvider
) : Presenter<IEncouragingGateView>() {

    private var view: IEncouragingGateView? = null
    private var screen: HardGateScreenDTO? = null

    override fun onAttach(view: IEncouragingGateView) {
        super.onAttach(view)
        this.view = view
        if (screen == null) {
            // When the manager has no creative, a default HardGateScreenDTO is shown and logged
            // instead.
            val picked = signInGateManager.screenData ?: HardGateScreenDTO()
            screen = picked
            analytics.logGatePrompted(ORIGIN, signInGateManager.totalVisits.get(), picked)
        }
        screen?.let { view.showScreen(it) }
    }

    override fun onDetach(view: IEncouragingGateView) {
        this.view = null
        super.onDetach(view)
    }

    fun onCreateAccountSelected() {
        // Before the first attach, screen is null and the tap is ignored.
        val screen = screen ?: return
        analytics.logEncouragementSignUpSelected(ORIGIN, signInGateManager.totalVisits.get(), screen, isNewFlow())
        view?.showCreateAccount()
    }

    fun onSignInSelected() {
        val screen = screen ?: return
        analytics.logEncouragementSignInSelected(ORIGIN, signInGateManager.totalVisits.get(), screen, isNewFlow())
        view?.showSignIn()
    }

    fun onCloseSelected() {
        // Close is logged even when no creative was picked, with a null screen.
        analytics.logGateCloseSelected(ORIGIN, signInGateManager.totalVisits.get(), screen)
        view?.close()
    }

    /**
     * The flag is read on each tap, so a change applies to the next log.
     */
    private fun isNewFlow() = featureFlagProvider.isEnabled(Feature.NEW_ONBOARDING_FLOW)

    companion object {
        private val ORIGIN = SignInGateOrigin.ENCOURAGEMENT.screen
    }
}
