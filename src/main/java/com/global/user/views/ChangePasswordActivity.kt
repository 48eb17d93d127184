/*
 * Shows the change-password form and forwards its save, dialog-confirm and cancel actions to every
 * listener held by the delegated listener list. Behaviors, including the presenter wrapper, are
 * attached in the constructor; the layout binding is inflated in onCreate. formData exposes the
 * three password layouts keyed by InputId, and setLoading and close let the caller drive the
 * progress bar and dismiss the screen.
 */
package com.global.user.views

import android.os.Bundle
import android.view.View
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.behaviors.BackToolbarActivityBehavior
import com.global.core.behavioral.behaviors.CanBackActivityBehavior
import com.global.core.behavioral.behaviors.ConfirmationDialogSource
import com.global.core.behavioral.behaviors.EditableViewToolbarBehavior
import com.global.core.behavioral.behaviors.MessageBehavior
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.view.FormElement
import com.global.core.view.FormViewToolbar
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvp.IListenableViewDelegate
import com.global.guacamole.mvp.ListenableViewDelegate
import com.global.ui_components.utils.hideKeyboard
import com.global.user.R
import com.global.user.databinding.ChangePasswordBinding
import com.global.user.presenters.ChangePasswordPresenter
import com.global.user.presenters.InputId
import org.koin.android.ext.android.inject

class ChangePasswordActivity :
        BehaviorActivity(),
        ChangePasswordView,
        EditableViewToolbarBehavior.EditableView,
        IListenableViewDelegate<ChangePasswordViewListener> by ListenableViewDelegate() {
    lateinit var binding: ChangePasswordBinding

    private val presenter: ChangePasswordPresenter by inject()
    val messageBus: IMessageBus by inject()
    private val editableViewToolbarBehavior: EditableViewToolbarBehavior by inject()
    /**
     * Lazy because binding is lateinit and only set in onCreate, so reading formData earlier
     * throws. The new-password and confirm entries each get a lambda that reads the text of the
     * input before them at the moment it is invoked.
     */
    override val formData: HashMap<InputId, FormElement> by lazy {
        hashMapOf(
                InputId.OLD_PASSWORD to FormElement.create(binding.oldPasswordLayout),
                InputId.NEW_PASSWORD to FormElement.create(binding.newPasswordLayout) { binding.oldPasswordInput.text.toString() },
                InputId.CONFIRM_PASSWORD to FormElement.create(binding.confirmNewPasswordLayout) { binding.newPasswordInput.text.toString() }
        )
    }

    /**
     * Bridges the Activity's nullable CharSequence title to a String, giving an empty string when
     * no title is set.
     */
    override var title: String
        get() = super.getTitle()?.toString() ?: ""
        set(value) = super.setTitle(value)
    override val toolbar = object : FormViewToolbar {
        override fun setEditableMode(editable: Boolean) {
            editableViewToolbarBehavior.setEditableMode(this@ChangePasswordActivity, editable)
        }
    }

    /**
     * Runs at construction, before onCreate, so touching editableViewToolbarBehavior and presenter
     * here resolves them from Koin at that point; messageBus is passed as a property reference
     * rather than a resolved value.
     */
    init {
        addBehavior(CanBackActivityBehavior())
        addBehavior(BackToolbarActivityBehavior())
        addBehavior(MessageBehavior(::messageBus, R.id.content_coordinator))
        addBehavior(editableViewToolbarBehavior)
        addBehavior(PresenterBehavior(this, presenter))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onSaveClicked() = listeners.forEach { it.onSaveClicked() }

    /**
     * Confirming the dialog runs the same save path as the toolbar save button.
     */
    override fun onConfirmationDialogPositiveButtonClicked(source: ConfirmationDialogSource) = listeners.forEach { it.onSaveClicked() }

    override fun onCancelClicked() = listeners.forEach { it.onCancelClicked() }

    override fun onEditClicked() {}

    override fun setLoading(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
        binding.loadingProgressBar.progressbar.visibility = if (isLoading) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun close() {
        // The keyboard is hidden while the content view is still attached, before finish tears the
        // screen down.
        binding.contentCoordinator.hideKeyboard()
        finish()
    }
}
