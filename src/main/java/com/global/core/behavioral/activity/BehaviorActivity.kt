/*
 * Lets pluggable behavior objects hook into this activity's lifecycle and take over some of its UI
 * callbacks. Every added behavior goes to lifecycleBehaviorHelper, which is forwarded lifecycle
 * and saved-state callbacks. Only IActivityBehavior instances also go into the behaviors list.
 * That list is consulted for activity results, menus, back presses and content view availability.
 * Forwarding runs after super on the way up (create, start, resume) and before super on the way
 * down (pause, stop, destroy), so behaviors always act while the activity is in its active state.
 */
package com.global.core.behavioral.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.global.core.accessibility.activity.IAccessibilityActivity
import com.global.core.accessibility.utils.AccessibilityUtils
import com.global.core.behavioral.lifecycle.ILifecycleBehavior
import com.global.core.behavioral.lifecycle.LifecycleBehaviorHelper
import com.global.guacamole.types.Mapper

import java.util.LinkedList

import org.koin.android.ext.android.inject

abstract class BehaviorActivity: AppCompatActivity(), IBehaviorActivity, IAccessibilityActivity {

    override val compatActivity: AppCompatActivity
        get() = this

    private val lifecycleBehaviorHelper = LifecycleBehaviorHelper<IBehaviorActivity>(this)

    /**
     * Iteration order is insertion order, so the behavior added first gets the first chance to
     * consume results, back presses and menu item selections.
     */
    private val behaviors = LinkedList<IActivityBehavior>()

    private val accessibilityUtils: AccessibilityUtils by inject()

    /**
     * The behavior is registered before onBehaviorAttached runs, so it is already in the helper
     * when it first sees the activity.
     */
    fun addBehavior(behavior: ILifecycleBehavior<IBehaviorActivity>) {
        lifecycleBehaviorHelper.addBehavior(behavior)
        behavior.onBehaviorAttached(this)
    }

    fun removeBehavior(behavior: ILifecycleBehavior<IBehaviorActivity>) {
        lifecycleBehaviorHelper.removeBehavior(behavior)
        behavior.onBehaviorDetached(this)
    }

    /**
     * Adds to the list, then delegates to the lifecycle overload, so the behavior ends up in both
     * registries and gets exactly one attach callback.
     */
    fun addBehavior(behavior: IActivityBehavior) {
        behaviors.add(behavior)
        addBehavior(behavior as ILifecycleBehavior<IBehaviorActivity>)
    }

    /**
     * LinkedList.remove drops only the first matching entry, so a behavior added twice stays in
     * the list once.
     */
    fun removeBehavior(behavior: IActivityBehavior) {
        behaviors.remove(behavior)
        removeBehavior(behavior as ILifecycleBehavior<IBehaviorActivity>)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleBehaviorHelper.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        lifecycleBehaviorHelper.onNewIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        lifecycleBehaviorHelper.onStart()
    }

    override fun onResume() {
        super.onResume()
        lifecycleBehaviorHelper.onResume()
    }

    /**
     * Behaviors are paused before the framework, mirroring onResume where they resume after it.
     */
    override fun onPause() {
        lifecycleBehaviorHelper.onPause()
        super.onPause()
    }

    override fun onStop() {
        lifecycleBehaviorHelper.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleBehaviorHelper.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(state: Bundle) {
        super.onSaveInstanceState(state)
        lifecycleBehaviorHelper.onSaveInstanceState(state)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        lifecycleBehaviorHelper.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Every setContentView overload notifies behaviors after the view is set, so their
     * findViewById calls can see the new layout. Calling setContentView again notifies them again.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        onContentViewAvailable()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        onContentViewAvailable()
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        onContentViewAvailable()
    }

    /**
     * The first behavior returning true consumes the result, and neither later behaviors nor super
     * see it. If none claims it, super handles it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        for (behavior in behaviors) {
            if (behavior.onActivityResult(this, requestCode, resultCode, data)) {
                return
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        var handled = super.onCreateOptionsMenu(menu)
        // every behavior is asked, even after one has already handled the menu
        for (behavior in behaviors) {
            // The result is true if super or any behavior returned true. For example, super false
            // and behaviors false then true gives true.
            handled = handled or behavior.onCreateOptionsMenu(this, menu)
        }
        return handled
    }

    /**
     * The first behavior returning true stops the back press. Otherwise the default back handling
     * runs.
     */
    override fun onBackPressed() {
        for (behavior in behaviors) {
            if (behavior.onBackPressed(this)) {
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * The mapper builds the intent from this activity. A null intent means nothing is started and
     * no error is raised.
     */
    override fun startActivity(intentFactory: Mapper<Activity, Intent?>) {
        intentFactory.map(this)?.let { startActivity(it) }
    }

    override fun startActivityForResult(
        intentFactory: Mapper<Activity, Intent?>,
        requestCode: Int,
        options: Bundle?
    ) {
        intentFactory.map(this)?.let { startActivityForResult(it, requestCode, options) }
    }

    /**
     * A behavior returning true short-circuits the remaining behaviors and super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        for (behavior in behaviors) {
            if (behavior.onOptionsItemSelected(this, item)) {
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onContentViewAvailable() {
        for (behavior in behaviors) {
            behavior.onContentViewAvailable(this)
        }
    }

    /**
     * A null resource id does nothing. Otherwise the string is resolved here and then applied as
     * the page title.
     */
    override fun setTitleForAccessibility(pageTitle: Int?) {
        pageTitle?.let{
            val p = getString(it)
            accessibilityUtils.applyPageTitle(this, p)
        }
    }

    override fun setHomeActionContentDescription(description: String?) {
        description?.let {
            supportActionBar?.setHomeActionContentDescription(it)
        }
    }
}
