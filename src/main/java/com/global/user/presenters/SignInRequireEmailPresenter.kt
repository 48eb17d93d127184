/*
 * The view is held only between onAttach and onDetach. onEmailProvided builds the completed info
 * and passes it, with a listener, to the missing-info handler.
 */
package com.global.user.presenters

import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.mvp.Presenter
import com.global.user.gigya.EMAIL_KEY
import com.global.user.gigya.GigyaExtraInfo
import com.global.user.gigya.IMissingInfoHandler
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.views.signin.ISignInRequireEmailView
import java.io.Serializable

/**
 * Finishes the pending social registration with the email the user typed, added to the fields it
 * already carries. The outcome goes to the view attached at that moment.
 */
class SignInRequireEmailPresenter(
    private val missingInfoHandler: IMissingInfoHandler
) : Presenter<ISignInRequireEmailView>() {

    private var view: ISignInRequireEmailView? = null

    override fun onAttach(view: ISignInRequireEmailView) {
        super.onAttach(view)
        this.view = view
    }

    override fun onDetach(view: ISignInRequireEmailView) {
        this.view = null
        super.onDetach(view)
    }

    fun onEmailProvided(email: String, extraInfo: Serializable) {
        // extraInfo must be a GigyaExtraInfo, since the cast throws ClassCastException otherwise.
        val missingInfo = extraInfo as GigyaExtraInfo
        // copy keeps every other field of the pending registration and adds the email under
        // EMAIL_KEY.
        val completed = missingInfo.copy(missingFields = missingInfo.missingFields + (EMAIL_KEY to email))
        missingInfoHandler.provideMissingInfo(completed, object : SignInListener {
            override fun onSuccess(account: UserAccountDetails) {
                // If the view was detached before the answer arrives, the outcome is dropped.
                view?.onEmailAccepted()
            }

            override fun onSignInFailed(description: GigyaCustomError) {
                view?.showError(description)
            }
        })
    }
}
