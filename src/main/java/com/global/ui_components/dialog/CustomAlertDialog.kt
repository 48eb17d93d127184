/*
 * Builds an AlertDialog around a custom view that holds a title, a body and accept and cancel
 * buttons, each found lazily in that view. createDialog makes an instance, makes it
 * non-cancelable, runs the caller's configuration block, then sets the four texts and calls
 * create. A button click runs the caller's action and then dismisses dialog.
 */
package com.global.ui_components.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.global.ui_components.R

class CustomAlertDialog(context: Context) : BaseDialog() {
    override val dialogView by lazy { createDialogView(context) }
    /**
     * Building the builder reads dialogView, so createDialogView runs during construction rather
     * than on first use.
     */
    override val builder = AlertDialog.Builder(context, R.style.BaseDialog).setView(dialogView)
    val acceptBtn: Button by lazy { dialogView.findViewById(R.id.acceptBtn) }
    val cancelBtn: Button by lazy { dialogView.findViewById(R.id.cancelBtn) }
    val title: TextView by lazy { dialogView.findViewById(R.id.title) }
    val body: TextView by lazy { dialogView.findViewById(R.id.body) }

    fun cancelBtnClickListener(func: (() -> Unit)? = null) {
        setClickListenerToDialogIcon(cancelBtn, func)
    }

    fun acceptBtnClickListener(func: (() -> Unit)? = null) {
        setClickListenerToDialogIcon(acceptBtn, func)
    }

    /**
     * With a null func the click still dismisses; func runs first, while dialog is still open.
     */
    private fun setClickListenerToDialogIcon(view: View, func: (() -> Unit)?) {
        view.setOnClickListener {
            func?.invoke()
            // If dialog is null, the click only runs func.
            dialog?.dismiss()
        }
    }

    companion object {
        fun createDialog(
            context: Context,
            title: String,
            body: CharSequence,
            acceptText: String,
            cancelText: String,
            func: CustomAlertDialog.() -> Unit
        ): AlertDialog {
            val dialog = CustomAlertDialog(context)
            dialog.setCancelable(false)
            dialog.func()

            // The texts are set after func, so any text func writes to these four views is
            // replaced.
            dialog.title.text = title
            dialog.body.text = body
            dialog.acceptBtn.text = acceptText
            dialog.cancelBtn.text = cancelText

            return dialog.create()
        }
    }
}
