package com.global.user.settings

import com.global.core.SignInGateOrigin
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.mvp.IView
import com.global.guacamole.mvp.Presenter
import com.global.guacamole.storage.UserPreferences
import com.global.user.UserAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/** The account row of the settings list. */
interface IAccountSettingsView : IView {
    /** The signed-in account, or null when no one is signed in. */
    fun showAccount(account: UserAccountDetails?)

    fun open(effect: AccountSettingsEffects)
}

/**
 * The account row: the signed-in user's name and e-mail with a way to their details, or a way to
 * sign in (the new account flow when NEW_ONBOARDING_FLOW is on).
 */
class AccountSettingsPresenter(
    private val userPreferences: UserPreferences,
    private val analytics: UserAnalytics,
    private val featureFlagProvider: FeatureFlagProvider
) : Presenter<IAccountSettingsView>() {

    private var view: IAccountSettingsView? = null

    override fun onAttach(view: IAccountSettingsView) {
        super.onAttach(view)
        this.view = view
        userPreferences.signInState.observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeUntilDetached { signedIn -> view.showAccount(if (signedIn) userPreferences.signedInAccount.get() else null) }
    }

    override fun onDetach(view: IAccountSettingsView) {
        this.view = null
        super.onDetach(view)
    }

    fun onSignInSelected() {
        analytics.logSignInTapped()
        view?.open(AccountSettingsEffects.SignIn(featureFlagProvider.isEnabled(Feature.NEW_ONBOARDING_FLOW), SignInGateOrigin.SETTINGS.screen))
    }

    fun onViewUserDetailsSelected() {
        analytics.logViewUserDetailsTapped()
        view?.open(AccountSettingsEffects.ViewProfile)
    }
}
