/*
 * Hosts a user account details form built from a view binding and forwards its UI events to every
 * registered UserAccountDetailsViewListener. Behaviors added at construction supply back
 * navigation, messages, the editable toolbar, presenter wiring and navigation. The edit, save,
 * cancel and change-password actions fan out straight to the listeners, while delete first passes
 * through a confirmation dialog. Through the view interface, callers drive the form fields, title,
 * loading indicator and button visibility. Since binding is assigned only in onCreate, anything
 * that reads it must run after that.
 */
package com.global.user.views

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.behaviors.BackToolbarActivityBehavior
import com.global.core.behavioral.behaviors.CanBackActivityBehavior
import com.global.core.behavioral.behaviors.ConfirmationDialogFragment
import com.global.core.behavioral.behaviors.ConfirmationDialogSource
import com.global.core.behavioral.behaviors.EditableViewToolbarBehavior
import com.global.core.behavioral.behaviors.MessageBehavior
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.view.FormElement
import com.global.core.view.FormViewToolbar
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvp.IListenableViewDelegate
import com.global.guacamole.mvp.ListenableViewDelegate
import com.global.navigation.domain.INavigatorBehavior
import com.global.ui_components.textinputlayout.DialogTextInputListener
import com.global.user.R
import com.global.user.databinding.UserAccountDetailsBinding
import com.global.user.presenters.InputId
import com.global.user.presenters.UserAccountDetailsPresenter
import org.koin.android.ext.android.inject

class UserAccountDetailsActivity : BehaviorActivity(), UserAccountDetailsView, DialogTextInputListener, EditableViewToolbarBehavior.EditableView,
    IListenableViewDelegate<UserAccountDetailsViewListener> by ListenableViewDelegate() {

    /**
     * These delegates are lazy Koin injections; the init block below reads presenter,
     * editableViewToolbarBehavior and navigator, so they are resolved during construction rather
     * than on first use.
     */
    private val presenter: UserAccountDetailsPresenter by inject()
    val messageBus: IMessageBus by inject()
    private val editableViewToolbarBehavior: EditableViewToolbarBehavior by inject()
    private val navigator: INavigatorBehavior by inject()

    override val toolbar: FormViewToolbar = object: FormViewToolbar {
        // The toolbar holds no state of its own; each mode change is passed to the shared behavior
        // together with this activity.
        override fun setEditableMode(editable: Boolean) = editableViewToolbarBehavior.setEditableMode(this@UserAccountDetailsActivity, editable)
    }

    /**
     * Lazy because every entry reads binding, which exists only after onCreate; reading formData
     * earlier throws from the lateinit property.
     */
    override val formData by lazy { hashMapOf(
        InputId.FIRST_NAME to FormElement.create(binding.firstNameLayout),
        InputId.SURNAME to FormElement.create(binding.surnameLayout),
        InputId.EMAIL to FormElement.create(binding.emailLayout),
        InputId.DATE_OF_BIRTH to FormElement.create(binding.dateOfBirthLayout) { dateFormatPattern },
        InputId.EMAIL to FormElement.create(binding.emailLayout),
        InputId.COUNTRY to FormElement.create(binding.countryLayout),
        // the postcode element is given the currently entered country
        InputId.POST_CODE to FormElement.create(binding.addressPostcodeLayout) { binding.countryInput.text.toString() },
        InputId.GENDER to FormElement.create(binding.genderLayout),
        InputId.TELEPHONE to FormElement.create(binding.telephoneLayout)
    ) }

    init {
        addBehavior(CanBackActivityBehavior())
        addBehavior(BackToolbarActivityBehavior())
        // messageBus is passed as a lambda, so its injection is resolved only when the behavior
        // asks for it.
        addBehavior(MessageBehavior({ messageBus }, R.id.content_coordinator))
        addBehavior(editableViewToolbarBehavior)
        addBehavior(PresenterBehavior(this, presenter))
        // The presenter closes this screen through the navigator once the account is deleted.
        addBehavior(navigator)
    }

    /**
     * Reads the date layout's pattern on each access, so it also needs binding to be set.
     */
    override val dateFormatPattern: String get() = binding.dateOfBirthLayout.dateFormatPattern
    /**
     * The getter yields an empty string when the activity has no title; the setter goes through
     * the CharSequence overload of setTitle.
     */
    override var title: String
        get() = super.getTitle()?.toString() ?: ""
        set(value) = super.setTitle(value as CharSequence)

    lateinit var binding: UserAccountDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = UserAccountDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.changePasswordButton.setOnClickListener { onChangePasswordClicked() }
        binding.deleteAccountButton.setOnClickListener { onDeleteAccountClicked() }
    }

    /**
     * Routes a dialog's text result to the layout whose dialogFragmentTag matches; a null or
     * unmatched tag changes nothing.
     */
    override fun onTextChanged(dialogFragmentTag: String?, text: String) {
        when {
            dialogFragmentTag == binding.genderLayout.dialogFragmentTag -> binding.genderLayout.onTextChanged(dialogFragmentTag, text)
            dialogFragmentTag == binding.dateOfBirthLayout.dialogFragmentTag -> binding.dateOfBirthLayout.onTextChanged(dialogFragmentTag, text)
            dialogFragmentTag == binding.countryLayout.dialogFragmentTag -> binding.countryLayout.onTextChanged(dialogFragmentTag, text)
        }
    }

    /**
     * Calls every registered listener in turn; with no listeners the click does nothing.
     */
    private fun onChangePasswordClicked() = listeners.forEach { it.onChangePasswordClicked() }

    /**
     * The DELETE_ACCOUNT source in the arguments lets the positive-button callback tell which
     * request was confirmed, so deletion waits for the user's answer.
     */
    private fun onDeleteAccountClicked() {
        ConfirmationDialogFragment().apply {
            arguments = bundleOf(
                "source" to ConfirmationDialogSource.DELETE_ACCOUNT,
                "title" to R.string.delete_account,
                "message" to R.string.delete_account_warning_message,
                "positiveButtonText" to R.string.delete_account_warning_delete,
                "negativeButtonText" to R.string.delete_account_warning_cancel
            )
        }.run { show(compatActivity.supportFragmentManager, "ConfirmationDialogFragment") }
    }

    override fun onSaveClicked() = listeners.forEach { it.onSaveClicked() }

    /**
     * The when runs once per listener, so each listener gets the action that matches source; any
     * source not listed is ignored.
     */
    override fun onConfirmationDialogPositiveButtonClicked(source: ConfirmationDialogSource) {
        listeners.forEach {
            when (source) {
                ConfirmationDialogSource.CHANGE_PASSWORD -> it.onSaveClicked()
                ConfirmationDialogSource.DELETE_ACCOUNT -> it.onDeleteAccountConfirmed()
                else -> Unit
            }
        }
    }

    override fun onEditClicked() = listeners.forEach { it.onEditClicked() }
    override fun onCancelClicked() = listeners.forEach { it.onCancelClicked() }

    /**
     * GONE rather than INVISIBLE, so the progress bar takes no layout space while hidden.
     */
    override fun setLoading(isLoading: Boolean) = binding.loadingProgressBar.progressbar.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
    /**
     * One flag controls both account buttons, so they are always shown or hidden together.
     */
    override fun setAccountModificationButtonsVisibilities(visibility: Boolean) {
        binding.changePasswordButton.visibility = if (visibility) View.VISIBLE else View.GONE
        binding.deleteAccountButton.visibility = if (visibility) View.VISIBLE else View.GONE
    }
}
