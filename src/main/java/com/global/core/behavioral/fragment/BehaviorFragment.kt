/*
 * Provides a DialogFragment base that forwards its lifecycle to pluggable behaviors held in two
 * registries. The LifecycleBehaviorHelper receives create, start, resume, pause, stop, destroy and
 * the save and restore of instance state. The mBehaviors list receives view, menu and attach and
 * detach callbacks. Going up, behaviors run after super; going down, before it. An
 * IFragmentBehavior is entered in both registries.
 */
package com.global.core.behavioral.fragment

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.global.core.accessibility.utils.AccessibilityUtils
import com.global.core.behavioral.lifecycle.ILifecycleBehavior
import com.global.core.behavioral.lifecycle.LifecycleBehaviorHelper
import java.util.LinkedList
import org.koin.android.ext.android.inject

/**
 * Base fragment with lifecycle behavior helper to manage fragments' specific behaviors
 */
open class BehaviorFragment : DialogFragment(), IBehaviorFragment {
    /**
     * Receives the callbacks that any ILifecycleBehavior can handle.
     */
    private val mLifecycleBehaviorHelper: LifecycleBehaviorHelper<IBehaviorFragment> = LifecycleBehaviorHelper(this)
    /**
     * Kept in insertion order; only IFragmentBehavior instances get the view, menu and attach
     * callbacks below.
     */
    private val mBehaviors: LinkedList<IFragmentBehavior> = LinkedList()
    private val accessibilityUtils : AccessibilityUtils by inject()

    fun addBehavior(behavior: ILifecycleBehavior<IBehaviorFragment>) {
        mLifecycleBehaviorHelper.addBehavior(behavior)
        // The behavior is notified only after it has been registered with the helper.
        behavior.onBehaviorAttached(this)
    }

    fun removeBehavior(behavior: ILifecycleBehavior<IBehaviorFragment>) {
        mLifecycleBehaviorHelper.removeBehavior(behavior)
        behavior.onBehaviorDetached(this)
    }

    fun addBehavior(behavior: IFragmentBehavior) {
        mBehaviors.add(behavior)
        // The cast throws ClassCastException unless the behavior is also an ILifecycleBehavior of
        // IBehaviorFragment.
        addBehavior(behavior as ILifecycleBehavior<IBehaviorFragment>)
    }

    fun removeBehavior(behavior: IFragmentBehavior) {
        mBehaviors.remove(behavior)
        removeBehavior(behavior as ILifecycleBehavior<IBehaviorFragment>)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLifecycleBehaviorHelper.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        mLifecycleBehaviorHelper.onStart()
    }

    override fun onResume() {
        super.onResume()
        mLifecycleBehaviorHelper.onResume()
    }

    /**
     * Behaviors pause while the fragment is still fully resumed; the same order holds for stop and
     * destroy.
     */
    override fun onPause() {
        mLifecycleBehaviorHelper.onPause()
        super.onPause()
    }

    override fun onStop() {
        mLifecycleBehaviorHelper.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        mLifecycleBehaviorHelper.onDestroy()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Behaviors must not add or remove behaviors from inside these loops, because the
        // LinkedList iterator then throws ConcurrentModificationException.
        for (behavior in mBehaviors) {
            behavior.onViewCreated(this)
        }
    }

    override fun onDestroyView() {
        for (behavior in mBehaviors) {
            behavior.onDestroyView(this)
        }
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mLifecycleBehaviorHelper.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restore is skipped on a first creation, when there is no saved Bundle.
        if (savedInstanceState != null) {
            mLifecycleBehaviorHelper.onRestoreInstanceState(savedInstanceState)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Every behavior may add items to the same menu, in registration order.
        for (behavior in mBehaviors) {
            behavior.onCreateOptionsMenu(this, menu, inflater)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The first behavior that returns true consumes the item, and later ones are not asked.
        // For example, if the second of three returns true, the third never sees it. super is
        // called only when none handle it.
        for (behavior in mBehaviors) {
            if (behavior.onOptionsItemSelected(this, item)) return true
        }
        return super.onOptionsItemSelected(item)
    }

    override val fragment: Fragment
        get() = this

    override fun setActionBarTitle(title: String) {
        (activity as AppCompatActivity?)!!.supportActionBar?.title = title
    }

    override fun setBackButton(enabled: Boolean) {
        (activity as AppCompatActivity?)!!.supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    override fun invalidateOptionsMenu() {
        // Does nothing while the fragment is detached.
        activity?.invalidateOptionsMenu()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only behaviors added before attachment receive this callback.
        for (behavior in mBehaviors){
            behavior.onAttach(this)
        }

    }

    override fun onDetach() {
        for (behavior in mBehaviors){
            behavior.onDetach(this)
        }
        super.onDetach()
    }
}
