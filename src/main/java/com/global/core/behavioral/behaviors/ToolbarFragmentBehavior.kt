package com.global.core.behavioral.behaviors

import android.view.View

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.global.core.behavioral.fragment.IBehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.AbstractFragmentBehavior
import com.google.android.material.appbar.MaterialToolbar

/**
 * Makes the toolbar with toolbarId the activity's action bar while the fragment's view exists.
 *
 * @param title shown as the title; when null the title is left empty if useEmptyTitle, or
 * untouched otherwise.
 * @param showUpNavigationByDefault / showBackButton show the up button.
 * @param showActionBar false hides the action bar.
 * @param isActionBarToolbar the toolbar belongs to the activity's layout, not the fragment's.
 * @param centerTitle centres the title (MaterialToolbar only).
 * @param interactions / rightButtonEnabled the fragment puts items in the toolbar's menu.
 */
class ToolbarFragmentBehavior(
    @IdRes private val toolbarId: Int,
    private val title: String? = null,
    private val useEmptyTitle: Boolean = true,
    private val showUpNavigationByDefault: Boolean = false,
    private val showActionBar: Boolean = true,
    private val showBackButton: Boolean = false,
    private val isActionBarToolbar: Boolean = false,
    private val centerTitle: Boolean = false,
    private val interactions: Boolean = false,
    private val rightButtonEnabled: Boolean = false
) : AbstractFragmentBehavior() {

    override fun onViewCreated(behaviorFragment: IBehaviorFragment) {
        val fragment = behaviorFragment.fragment
        val activity = fragment.activity as? AppCompatActivity ?: return
        val root: View? = if (isActionBarToolbar) activity.window.decorView else fragment.view
        val toolbar = root?.findViewById<Toolbar>(toolbarId) ?: return

        if (interactions || rightButtonEnabled) {
            fragment.setHasOptionsMenu(true)
        }
        if (centerTitle) {
            (toolbar as? MaterialToolbar)?.isTitleCentered = true
        }

        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(showUpNavigationByDefault || showBackButton)
            when {
                title != null -> setTitle(title)
                useEmptyTitle -> setTitle("")
            }
            if (showActionBar) show() else hide()
        }
    }
}
