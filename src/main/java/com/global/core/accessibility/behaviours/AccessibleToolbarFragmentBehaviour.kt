/*
 * Once the fragment's view exists, picks the back or close string by hasBackButton. It gives that
 * string to the toolbar's navigation button and to the host activity's home action, so both read
 * the same words.
 */
package com.global.core.accessibility.behaviours

import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar

import com.global.core.R
import com.global.core.accessibility.activity.IAccessibilityActivity
import com.global.core.behavioral.fragment.IBehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.AbstractFragmentBehavior

/**
 * Describes the toolbar's navigation button to screen readers: "Back" when it leads back, "Close"
 * otherwise.
 */
class AccessibleToolbarFragmentBehaviour(
    @IdRes private val toolbarId: Int,
    private val hasBackButton: Boolean
) : AbstractFragmentBehavior() {

    override fun onViewCreated(behaviorFragment: IBehaviorFragment) {
        val fragment = behaviorFragment.fragment
        val description = fragment.getString(
            if (hasBackButton) R.string.accessibility_toolbar_back else R.string.accessibility_toolbar_close
        )
        // The toolbar is skipped when the view is gone or has no view with toolbarId; the activity
        // is still told if it is an IAccessibilityActivity.
        fragment.view?.findViewById<Toolbar>(toolbarId)?.navigationContentDescription = description
        (fragment.activity as? IAccessibilityActivity)?.setHomeActionContentDescription(description)
    }
}
