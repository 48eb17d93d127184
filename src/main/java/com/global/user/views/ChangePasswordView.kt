/*
 * Declares what the change-password presenter may do to its form (show loading, close it) and the
 * save and cancel taps it listens for.
 */
package com.global.user.views

import com.global.core.view.FormView
import com.global.guacamole.mvp.IListenableView
import com.global.user.presenters.InputId

/**
 * The change-password form as its presenter sees it.
 */
interface ChangePasswordView : IListenableView<ChangePasswordViewListener>, FormView<InputId> {
    fun setLoading(isLoading: Boolean)
    fun close()
}

interface ChangePasswordViewListener {
    fun onSaveClicked()
    fun onCancelClicked()
}
