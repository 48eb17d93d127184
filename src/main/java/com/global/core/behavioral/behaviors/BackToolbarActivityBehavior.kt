/*
 * Handles one menu item, the up button android.R.id.home, by sending a back press through the
 * activity's OnBackPressedDispatcher and consuming it.
 */
package com.global.core.behavioral.behaviors

import android.view.MenuItem

import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior

/**
 * Makes the toolbar's up button act as back.
 */
class BackToolbarActivityBehavior : AbstractActivityBehavior() {

    override fun onOptionsItemSelected(activity: IBehaviorActivity, item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity.compatActivity.onBackPressedDispatcher.onBackPressed()
            return true
        }
        // Any other item is left unconsumed.
        return false
    }
}
