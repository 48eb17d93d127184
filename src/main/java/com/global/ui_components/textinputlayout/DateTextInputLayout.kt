/*
 * Holds a date as field text in a configurable pattern and fills it from a date picker. The
 * pattern comes from a styled attribute or defaults to day/month/year, and getDate and setDate use
 * it to convert between text and Date. showDialog passes the start day and the pattern to the
 * nested DialogFragment. That fragment formats the picked day and returns it, tagged with the
 * fragment tag, through whichever activity or target fragment implements DialogTextInputListener.
 */
package com.global.ui_components.textinputlayout

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.global.ui_components.R
import com.global.ui_components.dialog.DatePickerDialogFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateTextInputLayout @JvmOverloads constructor(
    val activity: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : DialogTextInputLayout(activity, attrs, defStyleAttr), DialogTextInputListener {

    private var date: Date? = null
    var dateFormatPattern: String = DEFAULT_DATE_FORMAT_PATTERN
        private set

    /**
     * A new formatter is built on every access, so a pattern change applies at once; Locale.UK
     * fixes the output whatever the device locale is.
     */
    private val dateFormat: SimpleDateFormat
        get() = SimpleDateFormat(dateFormatPattern, Locale.UK)

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DateTextInputLayout, 0, 0)

        typedArray.getString(R.styleable.DateTextInputLayout_dateFormatPattern)?.let {
            dateFormatPattern = it
        }

        typedArray.recycle()
    }

    /*
     * Parses editText text into a date object. If the text is empty
     * or can't be parsed then returns null.
     */
    fun getDate(): Date? {
        return editText?.text?.let { editable ->
            if (editable.isNotEmpty()) {
                try {
                    // With the default pattern, "05/03/2020" parses to 5 March 2020 at midnight;
                    // text whose start does not match the pattern ends in the catch and yields
                    // null.
                    dateFormat.parse(editable.toString())
                } catch (ex: ParseException) {
                    Log.d(TAG, "Unexpected date parse error", ex)
                    null
                }
            } else {
                null
            }
        }
    }

    /*
     * Sets the text value of the editText to the format specified
     * by the dateFormatPattern, or clears it when the date is null.
     */
    fun setDate(date: Date?) {
        this.date = date

        editText?.setText(date?.let { dateFormat.format(date) }.orEmpty())
    }

    override fun showDialog() {
        // Defaults to the same day thirteen years ago unless a date is entered
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based and the set is lenient, so 29 February of a leap year
        // becomes 1 March thirteen years earlier, for example 2024 gives 1 March 2011.
        calendar.set(
            calendar.get(Calendar.YEAR) - 13,
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH))

        getDate()?.let { calendar.time = it }
        (activity as? AppCompatActivity)?.supportFragmentManager?.let {
            DateTextInputLayout.DialogFragment.launch(
                it, dialogFragmentTag,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                dateFormatPattern, targetFragment)
        }
    }

    class DialogFragment : DatePickerDialogFragment() {

        private var dateFormatPattern: String = DEFAULT_DATE_FORMAT_PATTERN
        private val dateFormat: SimpleDateFormat
            get() = SimpleDateFormat(dateFormatPattern, Locale.UK)

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Reading the pattern from the arguments on each dialog creation restores it when the
            // fragment is recreated, since the field itself starts at the default.
            arguments?.getString(DATE_FORMAT_PATTERN_KEY)?.let {
                dateFormatPattern = it
            }
            return super.onCreateDialog(savedInstanceState)
        }

        override val onDateSetListener: DatePickerDialog.OnDateSetListener get() {
            return DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                val calendar: Calendar = Calendar.getInstance()
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val selectedDate = calendar.time
                // The hosting activity takes precedence, and the target fragment is used only if
                // the activity is not a listener; with neither, the choice is dropped.
                val dialogTextInputListener =
                    (activity as? DialogTextInputListener) ?: targetFragment as? DialogTextInputListener
                // The fragment tag equals the layout's dialogFragmentTag, which is what lets
                // onTextChanged pick the matching field.
                dialogTextInputListener?.onTextChanged(this.tag,
                    dateFormat.format(selectedDate)
                )
            }
        }

        companion object {
            const val DATE_FORMAT_PATTERN_KEY = "DATE_FORMAT_PATTERN_KEY"

            fun launch(fragmentManager: FragmentManager,
                fragmentTag: String, year: Int, month: Int, day: Int,
                dateTextFormatPattern: String, targetFragment: Fragment?) {
                val dialogFragment = DateTextInputLayout.DialogFragment()
                if (dialogFragment.arguments == null) {
                    dialogFragment.arguments = Bundle()
                }
                dialogFragment.arguments?.putString(DATE_FORMAT_PATTERN_KEY, dateTextFormatPattern)
                targetFragment?.let {
                    dialogFragment.setTargetFragment(it, TARGET_FRAGMENT)
                }
                dialogFragment.show(fragmentManager, fragmentTag, year, month, day)
            }
        }
    }

    companion object {
        private val TAG = DateTextInputLayout::class.java.simpleName
        private const val DEFAULT_DATE_FORMAT_PATTERN = "dd/MM/yyyy"
    }
}
