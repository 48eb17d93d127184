package com.global.ui_components.utils

import android.view.View

/**
 * Form of View.hideKeyboard that takes the view as an argument.
 */
fun hideKeyboard(view: View) = view.hideKeyboard()
