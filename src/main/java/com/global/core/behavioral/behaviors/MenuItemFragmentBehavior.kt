/*
 * Adds one menu item to a fragment's options menu and routes taps on it to onClick: onCreate opts
 * the fragment into the options menu, onCreateOptionsMenu shows the item, onOptionsItemSelected
 * matches its id, and detaching invalidates the menu so it is rebuilt.
 */
package com.global.core.behavioral.behaviors

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import com.global.core.behavioral.fragment.IBehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.AbstractFragmentBehavior

abstract class MenuItemFragmentBehavior(
    private val mId: Int
) : AbstractFragmentBehavior() {
    override fun onCreate(lifecycleable: IBehaviorFragment, savedInstanceState: Bundle?) {
        lifecycleable.fragment.setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(
        behaviorFragment: IBehaviorFragment,
        menu: Menu,
        inflater: MenuInflater
    ): Boolean {
        // The item must already be in the menu, so subclasses inflate their menu resource before
        // calling this.
        val shareItem = menu.findItem(mId)
        shareItem.isVisible = true
        return true
    }

    override fun onOptionsItemSelected(
        behaviorFragment: IBehaviorFragment,
        item: MenuItem
    ): Boolean {
        if (item.itemId == mId) {
            onClick(behaviorFragment)
            return true
        }
        return false
    }

    override fun onBehaviorDetached(lifecycleable: IBehaviorFragment) {
        lifecycleable.invalidateOptionsMenu()
    }

    open fun onClick(behaviorFragment: IBehaviorFragment) {}
}
