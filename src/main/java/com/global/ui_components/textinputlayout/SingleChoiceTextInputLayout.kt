/*
 * A field whose text is chosen from a string array in a single-choice dialog with a title. Both
 * resource ids are required styled attributes, and they are resolved to strings each time they are
 * read. showDialog preselects the item equal to the current text and launches the nested
 * DialogFragment. A click there sends the chosen item, tagged, to the activity or target fragment
 * listener and dismisses the dialog.
 */
package com.global.ui_components.textinputlayout

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.global.ui_components.R
import com.global.ui_components.dialog.SingleChoiceDialogFragment

class SingleChoiceTextInputLayout @JvmOverloads constructor(
    val activity: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DialogTextInputLayout(activity, attrs, defStyleAttr) {

    @StringRes
    private val dialogTitleResId: Int
    @ArrayRes
    private val dialogItemsResId: Int

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SingleChoiceTextInputLayout, 0, 0)
        // A missing attribute throws during inflation; finally recycles the typed array either
        // way.
        try {
            if (!typedArray.hasValue(R.styleable.SingleChoiceTextInputLayout_sclDialogTitle)) {
                throw IllegalStateException("SingleChoiceTextInputLayout requires dialogTitle stylable attribute")
            }
            dialogTitleResId = typedArray.getResourceId(R.styleable.SingleChoiceTextInputLayout_sclDialogTitle, 0)

            if (!typedArray.hasValue(R.styleable.SingleChoiceTextInputLayout_sclDialogItems)) {
                throw IllegalStateException("SingleChoiceTextInputLayout requires dialogItems stylable attribute")
            }
            dialogItemsResId = typedArray.getResourceId(R.styleable.SingleChoiceTextInputLayout_sclDialogItems, 0)
        } finally {
            typedArray.recycle()
        }
    }

    private val dialogTitle: String
        get() = resources?.getString(dialogTitleResId).orEmpty()
    private val dialogItems: Array<String>
        get() = resources?.getStringArray(dialogItemsResId) ?: emptyArray()

    override fun showDialog() {
        // With items A, B, C and text "B" the index is 1; empty text, or text not in the array,
        // gives -1.
        val selectedItemIndex: Int = editText?.text?.let {
            if (it.isNotEmpty() && dialogItems.contains(it.toString())) {
                dialogItems.indexOf(it.toString())
            } else null
        } ?: -1
        (activity as? AppCompatActivity)?.supportFragmentManager?.let {
            DialogFragment.launch(it, dialogFragmentTag, dialogTitle, dialogItems, selectedItemIndex, targetFragment)
        }
    }

    class DialogFragment : SingleChoiceDialogFragment() {

        override val onClickListener: DialogInterface.OnClickListener get() {
            // The activity is asked first, then the target fragment; with neither, the click only
            // dismisses the dialog.
            return DialogInterface.OnClickListener { _, index: Int ->
                val dialogTextInputListener =
                    (activity as? DialogTextInputListener) ?: targetFragment as? DialogTextInputListener
                // The clicked index selects from items, and that string becomes the field text of
                // the layout whose tag matches.
                dialogTextInputListener?.onTextChanged(this.tag, items[index])
                dismiss()
            }
        }

        companion object {
            fun launch(fragmentManager: FragmentManager, tag: String, title: String,
                items: Array<String>, checkedItemIndex: Int, targetFragment: Fragment?) {
                // Each launch builds a new fragment, and tag is the layout's dialogFragmentTag, so
                // the result routes back to that layout.
                DialogFragment().show(fragmentManager, tag, title, items, checkedItemIndex, targetFragment)
            }
        }
    }
}
