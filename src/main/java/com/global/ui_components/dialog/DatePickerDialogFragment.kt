/*
 * Shows the platform date picker inside a DialogFragment, keeping the starting date in fragment
 * arguments so onCreateDialog can rebuild the picker from them. launch, or the protected show,
 * stores year, month and day, and onCreateDialog reads them back. The picked date goes to
 * onDateSetListener, which by default forwards it to the host activity.
 */
package com.global.ui_components.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.global.ui_components.R

open class DatePickerDialogFragment : DialogFragment() {

    /**
     * The safe cast means the date is ignored when the activity does not implement
     * OnDateSetListener; subclasses can override this.
     */
    protected open val onDateSetListener = DatePickerDialog.OnDateSetListener { picker, year, month, day ->
        (activity as? DatePickerDialog.OnDateSetListener)?.onDateSet(picker, year, month, day)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments are only set by show, so creating the dialog without going through show or
        // launch throws here.
        val arguments = arguments ?: throw IllegalStateException("DatePickerDialogFragment arguments cannot be null")
        val activity = activity ?: throw IllegalStateException("Activity cannot be null in DatePickerDialogFragment.onCreateDialog ")

        return DatePickerDialog(
            activity,
            R.style.Global_DatePickerDialog,
            onDateSetListener,

            arguments.getInt(YEAR),
            arguments.getInt(MONTH),
            arguments.getInt(DAY)
        )
    }

    /**
     * month is zero-based, as DatePickerDialog expects, so 0 means January.
     */
    protected fun show(
        fragmentManager: FragmentManager,
        fragmentTag: String,

        year: Int,
        month: Int,
        day: Int
    ) {
        // An existing Bundle is reused, so other arguments are kept and only these three keys are
        // overwritten.
        if (arguments == null) this.arguments = Bundle()

        arguments?.apply {
            putInt(YEAR, year)
            putInt(MONTH, month)
            putInt(DAY, day)
        }

        show(fragmentManager, fragmentTag)
    }

    companion object {
        // Fragment Arguments
        private const val DAY = "DAY"
        private const val MONTH = "MONTH"
        private const val YEAR = "YEAR"

        fun launch(
            fragmentManager: FragmentManager,
            fragmentTag: String,

            year: Int,
            month: Int,
            day: Int
        ) {
            DatePickerDialogFragment().show(fragmentManager, fragmentTag, year, month, day)
        }
    }
}
