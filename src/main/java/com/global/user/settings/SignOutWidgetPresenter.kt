package com.global.user.settings

import com.global.guacamole.mvp.IView
import com.global.guacamole.mvp.Presenter
import com.global.user.UserAnalytics
import com.global.user.models.ISignInUserModel
import com.global.user.models.SignInState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/** The sign-out row of the settings list. */
interface ISignOutWidgetView : IView {
    fun showSignOut(visible: Boolean)
}

/** The sign-out row, shown while a user is signed in; signing out ends the session here and with the sign-in service. */
class SignOutWidgetPresenter(
    private val signInUserModel: ISignInUserModel,
    private val analytics: UserAnalytics
) : Presenter<ISignOutWidgetView>() {

    override fun onAttach(view: ISignOutWidgetView) {
        super.onAttach(view)
        signInUserModel.signInStateObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeUntilDetached { view.showSignOut(it == SignInState.SIGNED_IN) }
    }

    fun onSignOutSelected() {
        analytics.logSignOutTapped()
        signInUserModel.signOut().subscribeUntilDetached()
    }
}
