package com.global.user.presenters

import com.global.guacamole.mvp.Presenter
import com.global.guacamole.utils.rx3.toRx3Observable
import com.global.user.interactors.UserAccountInteractor
import com.global.user.models.ISignInUserModel
import com.global.user.models.SignInState
import com.global.user.views.signin.ISignInView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Ends the sign-in screen once the user is signed in: the result is set, then the account is read
 * and an incomplete one (missing details) is sent to the additional-data form; otherwise, or when
 * the account can't be read, the screen closes.
 */
class SignInPresenter(
    private val signInUserModel: ISignInUserModel,
    private val userAccountInteractor: UserAccountInteractor
) : Presenter<ISignInView>() {

    override fun onAttach(view: ISignInView) {
        super.onAttach(view)
        signInUserModel.signInStateObservable
            .filter { it == SignInState.SIGNED_IN }
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .switchMap {
                view.onLoginSuccess()
                userAccountInteractor.getAccount().toRx3Observable()
                    .map { it.isIncomplete }
                    .onErrorReturnItem(false)
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .subscribeUntilDetached { incomplete ->
                if (incomplete) view.showAdditionalDataForm() else view.dismissLoginView()
            }
    }
}
