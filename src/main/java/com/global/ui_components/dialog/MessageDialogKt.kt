/*
 * Extension shortcuts that let an Activity, or a Fragment through its context, call
 * MessageDialog.createDialog directly.
 */
package com.global.ui_components.dialog

import android.app.Activity
import androidx.fragment.app.Fragment

fun Activity.createMessageDialog(
    title: String,
    body: CharSequence,
    buttonText: String,
    imageSrc: Int,
    func: MessageDialog.() -> Unit) =
    MessageDialog.createDialog(this, title, body, buttonText, imageSrc, func)

/**
 * Throws NullPointerException when the fragment has no context, for example when it is not
 * attached.
 */
fun Fragment.createMessageDialog(
    title: String, body: CharSequence,
    buttonText: String,
    imageSrc: Int,
    func: MessageDialog.() -> Unit
) =
    context?.let { MessageDialog.createDialog(it, title, body, buttonText, imageSrc, func) }!!
