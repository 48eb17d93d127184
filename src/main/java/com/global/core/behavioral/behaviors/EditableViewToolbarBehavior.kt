/*
 * Drives a toolbar that switches the hosting activity between viewing and editing. setEditableMode
 * stores the flag and invalidates the options menu, so onCreateOptionsMenu re-inflates and redraws
 * it: done is visible only while editing, edit only while not, and the up indicator becomes a
 * close icon while editing. A feature flag picks bold text titles or icon items for both entries.
 * Taps on done and edit are forwarded to the activity when it implements EditableView, and the
 * home button reuses onBackPressed, which shows a confirmation dialog and consumes the event while
 * editing.
 */
package com.global.core.behavioral.behaviors

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import com.global.core.R
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EditableViewToolbarBehavior(): AbstractActivityBehavior(), KoinComponent {
    /**
     * Read by both draw methods and by onBackPressed, and changed only through setEditableMode, so
     * a menu redraw always reflects the latest mode.
     */
    private var editable: Boolean = false

    private val featureFlagProvider: FeatureFlagProvider by inject()

    /**
     * Callbacks the hosting activity implements to react to toolbar actions; an activity without
     * it gets no callback, yet done and edit taps are still reported as handled.
     */
    interface EditableView {
        fun onSaveClicked()
        fun onEditClicked()
        fun onCancelClicked()
        fun onConfirmationDialogPositiveButtonClicked(source: ConfirmationDialogSource)
    }

    override fun onCreateOptionsMenu(activity: IBehaviorActivity, menu: Menu): Boolean {
        activity.compatActivity.menuInflater.inflate(R.menu.editable_view_menu, menu)

        if (featureFlagProvider.isEnabled(Feature.REDESIGNED_HOME_HUB_PAGE)) {
            drawRedesignedOptionsMenu(activity, menu)
        } else {
            drawOldOptionsMenu(activity, menu)
        }

        return super.onCreateOptionsMenu(activity, menu)
    }

    private fun drawRedesignedOptionsMenu(activity: IBehaviorActivity, menu: Menu) {
        menu.findItem(R.id.done)?.also {
            val withSpans = SpannableString(activity.compatActivity.getString(R.string.editable_view_save))
            // The true flag makes 17 a size in density-independent pixels rather than raw pixels;
            // both spans cover the whole title, from 0 to its length.
            withSpans.setSpan(AbsoluteSizeSpan(17, true), 0, withSpans.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            withSpans.setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0, withSpans.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            it.title = withSpans
            it.isVisible = editable
        }

        menu.findItem(R.id.edit)?.also {
            val withSpans = SpannableString(activity.compatActivity.getString(R.string.editable_view_edit))
            withSpans.setSpan(AbsoluteSizeSpan(17, true), 0, withSpans.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            withSpans.setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0, withSpans.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            it.title = withSpans
            it.isVisible = !editable
        }

        // Unlike the old design, which uses an arrow, this design shows a chevron as the back
        // indicator outside edit mode.
        activity.compatActivity.supportActionBar?.setHomeAsUpIndicator(if (editable) R.drawable.ic_close else R.drawable.ic_chevron_left)
    }

    private fun drawOldOptionsMenu(activity: IBehaviorActivity, menu: Menu) {
        menu.findItem(R.id.done)?.also {
            it.icon = AppCompatResources.getDrawable(activity.compatActivity, R.drawable.ic_done)
            it.isVisible = editable
        }

        menu.findItem(R.id.edit)?.also {
            it.icon = AppCompatResources.getDrawable(activity.compatActivity, R.drawable.ic_edit)
            it.isVisible = !editable
        }

        activity.compatActivity.supportActionBar?.setHomeAsUpIndicator(if (editable) R.drawable.ic_close else R.drawable.ic_arrow_back)
    }

    override fun onOptionsItemSelected(activity: IBehaviorActivity, item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.done -> {
                (activity as? EditableView)?.onSaveClicked()
                true
            }
            R.id.edit -> {
                (activity as? EditableView)?.onEditClicked()
                true
            }
            // Returns whatever onBackPressed returns, so outside edit mode the home tap is
            // reported as unhandled (false) here.
            android.R.id.home -> {
                onBackPressed(activity)
            }
            else -> false
        }
    }

    override fun onBackPressed(activity: IBehaviorActivity): Boolean {
        if (editable) {
            val supportFragmentManager = activity.compatActivity.supportFragmentManager

            // The dialog reads its source, message and button texts from these argument keys; the
            // button texts offer save or discard.
            val confirmDialog = ConfirmationDialogFragment()
            confirmDialog.arguments = bundleOf(
                "source" to ConfirmationDialogSource.CHANGE_PASSWORD,
                "message" to R.string.editable_view_cancel_confirmation_message,
                "positiveButtonText" to R.string.editable_view_save,
                "negativeButtonText" to R.string.editable_view_discard)
            confirmDialog.show(supportFragmentManager, "EditableViewToolbarBehavior:ConfirmationDialogFragment")

            // Consuming the back press keeps the screen open until the user answers the dialog.
            return true
        }

        return false
    }

    fun setEditableMode(activity: IBehaviorActivity, editable: Boolean) {
        this.editable = editable
        // Invalidating makes the platform call onCreateOptionsMenu again, which redraws items and
        // the up indicator for the new mode.
        activity.compatActivity.invalidateOptionsMenu()
    }
}
