/*
 * Lets an Activity or a Fragment build a CustomAlertDialog through createDialog with the same
 * arguments, using itself or its context.
 */
package com.global.ui_components.dialog

import android.app.Activity
import android.app.AlertDialog
import androidx.fragment.app.Fragment

fun Activity.createAlertDialog(
    title: String,
    body: CharSequence,
    acceptText: String,
    cancelText: String,
    func: CustomAlertDialog.() -> Unit
): AlertDialog {
    return CustomAlertDialog.createDialog(this, title, body, acceptText, cancelText, func)
}

fun Fragment.createAlertDialog(
    title: String,
    body: CharSequence,
    acceptText: String,
    cancelText: String,
    func: CustomAlertDialog.() -> Unit
): AlertDialog {
    // Throws when the fragment has no context, such as before it is attached.
    return CustomAlertDialog.createDialog(context!!, title, body, acceptText, cancelText, func)
}
