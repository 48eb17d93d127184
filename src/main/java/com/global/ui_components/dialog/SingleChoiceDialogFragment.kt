/*
 * Shows string items as a single-choice AlertDialog, where the title, items and preselected index
 * travel in the fragment's arguments bundle so onCreateDialog can rebuild the dialog from them. A
 * tap is forwarded to the host activity if it implements DialogInterface.OnClickListener, and the
 * dialog is then dismissed. Subclasses may override that listener. The arguments must be set
 * before showing, because onCreateDialog throws when they are null.
 */
package com.global.ui_components.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

open class SingleChoiceDialogFragment : DialogFragment() {

    /**
     * If the activity is not a listener, the tap is ignored and the dialog stays open.
     */
    protected open val onClickListener = DialogInterface.OnClickListener { dialog, which ->
            (activity as? DialogInterface.OnClickListener)?.let {
                it.onClick(dialog, which)
                dismiss()
                Unit
            }
        }

    /**
     * An empty array when there are no arguments or no ITEMS entry.
     */
    protected val items: Array<String>
        get() = getArguments()?.getStringArray(ITEMS) ?: arrayOf()

    /**
     * The cast holds at runtime because the stored array is a String array and String implements
     * CharSequence.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val args = arguments ?: throw IllegalStateException("SingleChoiceDialogFragment arguments cannot be null")
        val activity = activity ?: throw IllegalStateException("Activity cannot be null in SingleChoiceDialogFragment.onCreateDialog ")

        // A checked index of -1 shows no item as selected.
        return AlertDialog.Builder(activity)
            .setTitle(args.getString(TITLE))
            .setSingleChoiceItems(
                args.getStringArray(ITEMS) as Array<CharSequence>?,
                args.getInt(CHECKED_ITEM_INDEX),
                onClickListener
            ).create()
    }

    protected fun show(fragmentManager: FragmentManager, tag: String, title: String, items: Array<String>, checkedItemIndex: Int, targetFragment: Fragment?) {
        arguments = Bundle().apply {
            putString(TITLE, title)
            putStringArray(ITEMS, items)
            putInt(CHECKED_ITEM_INDEX, checkedItemIndex)
            // Called on the dialog fragment, not the Bundle, registering the target with request
            // code 0.
            targetFragment?.let { setTargetFragment(it, 0) }
        }

        show(fragmentManager, tag)
    }

    companion object {
        private const val TITLE = "TITLE"
        private const val ITEMS = "ITEMS"
        private const val CHECKED_ITEM_INDEX = "CHECKED_ITEM_INDEX"

        /**
         * Each launch creates a fresh fragment.
         */
        fun launch(fragmentManager: FragmentManager, tag: String, title: String, items: Array<String>, checkedItemIndex: Int, targetFragment: Fragment?)
            = SingleChoiceDialogFragment().show(fragmentManager, tag, title, items, checkedItemIndex, targetFragment)
    }
}
