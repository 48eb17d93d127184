package com.global.core.accessibility.behaviours

import androidx.annotation.StringRes

import com.global.core.accessibility.activity.IAccessibilityActivity
import com.global.core.behavioral.fragment.IBehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.AbstractFragmentBehavior

/**
 * Gives the host activity the fragment's page title for screen readers each time it resumes.
 */
class AccessiblePageTitleFragmentBehaviour(
    @StringRes private val pageTitle: Int
) : AbstractFragmentBehavior() {

    override fun onResume(lifecycleable: IBehaviorFragment) {
        (lifecycleable.fragment.activity as? IAccessibilityActivity)?.setTitleForAccessibility(pageTitle)
    }
}
