package com.global.ui_components.snackbar

import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * The snackbar's standard durations, as the bar's own duration values.
 */
enum class SnackbarDuration(val value: Int) {
    SHORT(BaseTransientBottomBar.LENGTH_SHORT),
    LONG(BaseTransientBottomBar.LENGTH_LONG),
    INDEFINITE(BaseTransientBottomBar.LENGTH_INDEFINITE)
}
