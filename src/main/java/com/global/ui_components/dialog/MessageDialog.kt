/*
 * Builds a fixed-layout alert dialog with a title, body, image and done button, where the close
 * and done controls each run an optional callback and then dismiss the dialog. The view comes
 * lazily from DialogViewInitializer and is attached to an AlertDialog.Builder styled with
 * BaseDialog, and the child views are looked up from it on first use. createDialog makes an
 * instance, runs the caller's block, forces it non-cancelable, fills in the texts and image, then
 * returns the created AlertDialog.
 */
package com.global.ui_components.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.global.ui_components.R

class MessageDialog(context: Context) : BaseDialog() {

    override val dialogView: View by lazy(
        DialogViewInitializer(
            context
        )
    )

    /**
     * Reading dialogView here runs its lazy initializer during construction, so the view exists
     * before any child lookup.
     */
    override val builder = AlertDialog.Builder(context, R.style.BaseDialog).setView(dialogView)

    private val closeBtn: ImageView by lazy { dialogView.findViewById<ImageView>(R.id.close_btn) }

    val doneBtn: Button by lazy { dialogView.findViewById<Button>(R.id.doneBtn) }

    val title: TextView by lazy { dialogView.findViewById<TextView>(R.id.title) }

    val body: TextView by lazy { dialogView.findViewById<TextView>(R.id.body) }

    val image: ImageView by lazy { dialogView.findViewById<ImageView>(R.id.image) }

    fun closeIconClickListener(func: (() -> Unit)? = null) =
        setClickListenerToDialogIcon(closeBtn, func)

    fun doneIconClickListener(func: (() -> Unit)? = null) =
        setClickListenerToDialogIcon(doneBtn, func)

    /**
     * The callback runs before dismissal, and dismissal is skipped while dialog is still null.
     */
    private fun setClickListenerToDialogIcon(view: View, func: (() -> Unit)?) {
        view.setOnClickListener {
            func?.invoke()
            dialog?.dismiss()
        }
    }

    companion object {

        fun createDialog(
            context: Context,
            title: String,
            body: CharSequence,
            buttonText: String,
            imageSrc: Int,
            func: MessageDialog.() -> Unit
        ): AlertDialog {

            val dialog = MessageDialog(context)

            // The block runs before the fields below are assigned, so any title, body, button text
            // or image it sets is overwritten, while listeners it sets are kept.
            func(dialog)
            // Assigned after the block, so the block cannot leave the dialog cancelable.
            dialog.isCancelable = false

            dialog.title.text = title
            dialog.body.text = body
            dialog.doneBtn.text = buttonText
            dialog.image.setImageResource(imageSrc)

            return dialog.create()
        }
    }
}
