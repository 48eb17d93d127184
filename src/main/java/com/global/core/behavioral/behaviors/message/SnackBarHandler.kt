package com.global.core.behavioral.behaviors.message

import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Decides how snackbars built by MessageBehavior are shown, and drops them when the screen pauses.
 */
interface SnackBarHandler {
    fun show(snackbar: BaseTransientBottomBar<*>)

    fun cleanup()
}
