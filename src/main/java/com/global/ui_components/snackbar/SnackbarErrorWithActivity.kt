package com.global.ui_components.snackbar

import android.app.Activity

import androidx.annotation.IdRes
import androidx.annotation.StringRes

/**
 * Form of Activity.showSnackbarError that takes the activity as an argument.
 */
fun showSnackbarError(activity: Activity, @StringRes messageRes: Int, @IdRes rootViewId: Int) =
    activity.showSnackbarError(messageRes, rootViewId)
