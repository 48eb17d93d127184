/*
 * Wires the change-password view's save and cancel taps. The view is held in attachedView from
 * onAttach to onDetach, and the listener acts only while it is set. A save runs the validator
 * first, then the model's changePassword call, whose outcome is posted as a message on the bus.
 */
package com.global.user.presenters

import com.global.core.IResourceProvider
import com.global.core.view.resetErrorState
import com.global.guacamole.messages.ConfirmationMessage
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvp.Presenter
import com.global.user.R
import com.global.user.UserAnalytics
import com.global.user.models.ISignInUserModel
import com.global.user.views.ChangePasswordView
import com.global.user.views.ChangePasswordViewListener

/**
 * The change-password form: it opens editable; a valid form changes the password and closes the
 * screen, a failure is shown and the form stays.
 */
class ChangePasswordPresenter(
    private val signInUserModel: ISignInUserModel,
    private val formValidator: IUserAccountFormValidator,
    private val messageBus: IMessageBus,
    private val analytics: UserAnalytics,
    private val resourceProvider: IResourceProvider
) : Presenter<ChangePasswordView>() {

    private var attachedView: ChangePasswordView? = null

    override fun onAttach(view: ChangePasswordView) {
        attachedView = view
        view.addListener(viewListener)
        view.toolbar?.setEditableMode(true)
    }

    override fun onDetach(view: ChangePasswordView) {
        view.removeListener(viewListener)
        super.onDetach(view)
        attachedView = null
    }

    private val viewListener = object : ChangePasswordViewListener {
        override fun onSaveClicked() {
            val view = attachedView ?: return
            // Errors from an earlier attempt are cleared before validating, so only the current
            // problems stay shown.
            view.formData.resetErrorState()
            if (!formValidator.validate(view.formData)) return
            view.setLoading(true)
            // A field missing from formData is sent as an empty string.
            val oldPassword = view.formData[InputId.OLD_PASSWORD]?.getText() ?: ""
            val newPassword = view.formData[InputId.NEW_PASSWORD]?.getText() ?: ""
            // The subscription is handed to clearOnDetached, and its callbacks use the view
            // captured at the tap.
            clearOnDetached(
                signInUserModel.changePassword(oldPassword, newPassword).subscribe({
                    view.setLoading(false)
                    analytics.logAccountPasswordUpdated()
                    messageBus.postMessage(ConfirmationMessage(resourceProvider.getString(R.string.password_changed)))
                    view.close()
                }, {
                    view.setLoading(false)
                    analytics.logAccountPasswordNotUpdated()
                    // A failure without a message is posted with an empty body under the error
                    // title, and the form stays open for another try.
                    messageBus.postMessage(ErrorMessage(resourceProvider.getString(R.string.change_password_error_title), it.message ?: ""))
                })
            )
        }

        override fun onCancelClicked() {
            attachedView?.close()
        }
    }
}
