package com.global.ui_components.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

private val View.inputMethodManager: InputMethodManager?
    get() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

/**
 * Hides the soft keyboard of this view's window.
 */
fun View.hideKeyboard() {
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Focuses this view and opens the soft keyboard for it.
 */
fun View.showKeyboard() {
    requestFocus()
    inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Lets the field be typed in (true) or only tapped (false), e.g. when a tap opens a picker.
 */
fun EditText.setFocusableMode(focusable: Boolean) {
    isFocusable = focusable
    isFocusableInTouchMode = focusable
    isCursorVisible = focusable
}
