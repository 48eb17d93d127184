package com.global.ui_components.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.global.ui_components.R

/**
 * Inflates the view of a CustomAlertDialog: title, body, accept and cancel buttons.
 */
internal fun createDialogView(context: Context): View =
    LayoutInflater.from(context).inflate(R.layout.dialog_custom_alert, null)

/**
 * Inflates the view of a MessageDialog when first read: image, title, body, done and close buttons.
 */
internal class DialogViewInitializer(private val context: Context) : () -> View {
    override fun invoke(): View = LayoutInflater.from(context).inflate(R.layout.dialog_message, null)
}
