package com.global.ui_components.snackbar

import android.app.Activity
import android.view.View

import androidx.annotation.IdRes
import androidx.annotation.StringRes

/**
 * Shows messageRes as an error snackbar in the activity's view rootViewId; nothing happens when
 * that view is missing.
 */
fun Activity.showSnackbarError(@StringRes messageRes: Int, @IdRes rootViewId: Int) {
    findViewById<View>(rootViewId)?.showSnackbarError(getString(messageRes))
}

/**
 * Shows message as an error snackbar in the nearest suitable parent of this view.
 */
fun View.showSnackbarError(message: String) {
    ExpandedSnackbar.make(this, message, error = true).show()
}
