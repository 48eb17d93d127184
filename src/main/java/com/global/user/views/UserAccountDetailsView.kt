/*
 * Declares the account-details form as its presenter uses it: the date pattern the view supplies,
 * the loading and button-visibility switches, and a listener for edit, cancel, save,
 * change-password and confirmed-delete taps.
 */
package com.global.user.views

import com.global.core.view.FormView
import com.global.guacamole.mvp.IListenableView
import com.global.user.presenters.InputId

/**
 * The account details form as its presenter sees it.
 */
interface UserAccountDetailsView : IListenableView<UserAccountDetailsViewListener>, FormView<InputId> {
    val dateFormatPattern: String

    fun setLoading(isLoading: Boolean)
    fun setAccountModificationButtonsVisibilities(visibility: Boolean)
}

interface UserAccountDetailsViewListener {
    fun onEditClicked()
    fun onCancelClicked()
    fun onSaveClicked()
    fun onChangePasswordClicked()
    fun onDeleteAccountConfirmed()
}
