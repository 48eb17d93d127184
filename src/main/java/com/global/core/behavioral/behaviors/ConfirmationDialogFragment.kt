/*
 * Builds an AlertDialog from its argument bundle. Title, message and button labels are read as
 * integer resource ids, along with a ConfirmationDialogSource. Button clicks are reported back to
 * the host activity only when it is an EditableView. Any missing argument simply leaves that part
 * out of the dialog.
 */
package com.global.core.behavioral.behaviors

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.global.core.behavioral.behaviors.EditableViewToolbarBehavior.EditableView

class ConfirmationDialogFragment : DialogFragment() {

    /**
     * Argument keys the caller must use when filling the fragment's bundle.
     */
    companion object {
        const val SOURCE_KEY = "source"
        const val TITLE_KEY = "title"
        const val MESSAGE_KEY = "message"
        const val POSITIVE_BUTTON_TEXT_KEY = "positiveButtonText"
        const val NEGATIVE_BUTTON_TEXT_KEY = "negativeButtonText"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing value or one of another type yields null through the safe cast, which later
        // suppresses the positive button.
        val source = arguments?.get(SOURCE_KEY) as? ConfirmationDialogSource
        val title = arguments?.getIntOrNull(TITLE_KEY)
        val message = arguments?.getIntOrNull(MESSAGE_KEY)
        val positiveButtonText = arguments?.getIntOrNull(POSITIVE_BUTTON_TEXT_KEY)
        val negativeButtonText = arguments?.getIntOrNull(NEGATIVE_BUTTON_TEXT_KEY)

        val dialog = activity?.let {
            val builder = AlertDialog.Builder(it)
            title?.let{ title ->
                builder.setTitle(title)
            }
            message?.let { message ->
                builder.setMessage(message)
            }
            // The positive button is added only when both its label and a source are present,
            // because the source is passed to the activity on click.
            positiveButtonText?.let { positiveButtonText ->
                source?.let { source ->
                    builder.setPositiveButton(positiveButtonText) { _, _ ->
                        (it as? EditableView)?.onConfirmationDialogPositiveButtonClicked(source)
                    }
                }
            }
            // Unlike the positive button, the negative button needs no source.
            negativeButtonText?.let { negativeButtonText ->
                builder.setNegativeButton(negativeButtonText) { _, _ ->
                    (it as? EditableView)?.onCancelClicked()
                }
            }

            builder.create()
        }
        // The builder needs an activity context, so a fragment with no attached activity fails
        // here.
        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }
}
