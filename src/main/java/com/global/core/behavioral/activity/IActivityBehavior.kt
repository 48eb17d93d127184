package com.global.core.behavioral.activity

import android.content.Intent
import android.view.Menu
import android.view.MenuItem

import com.global.core.behavioral.lifecycle.ILifecycleBehavior

/**
 * Activity behavior: besides the lifecycle it gets results, menus, back presses and the moment
 * the content view is set. A callback that returns true consumes the event.
 */
interface IActivityBehavior : ILifecycleBehavior<IBehaviorActivity> {
    fun onContentViewAvailable(activity: IBehaviorActivity) {}

    fun onActivityResult(activity: IBehaviorActivity, requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    fun onCreateOptionsMenu(activity: IBehaviorActivity, menu: Menu): Boolean = false

    fun onOptionsItemSelected(activity: IBehaviorActivity, item: MenuItem): Boolean = false

    fun onBackPressed(activity: IBehaviorActivity): Boolean = false
}
