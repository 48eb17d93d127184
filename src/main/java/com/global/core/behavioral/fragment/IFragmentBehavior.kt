package com.global.core.behavioral.fragment

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import com.global.core.behavioral.lifecycle.ILifecycleBehavior

/**
 * Fragment behavior: besides the lifecycle it gets attach, view and menu callbacks. A callback that
 * returns true consumes the event.
 */
interface IFragmentBehavior : ILifecycleBehavior<IBehaviorFragment> {
    fun onAttach(behaviorFragment: IBehaviorFragment) {}

    fun onDetach(behaviorFragment: IBehaviorFragment) {}

    fun onViewCreated(behaviorFragment: IBehaviorFragment) {}

    fun onDestroyView(behaviorFragment: IBehaviorFragment) {}

    fun onCreateOptionsMenu(behaviorFragment: IBehaviorFragment, menu: Menu, inflater: MenuInflater): Boolean = false

    fun onOptionsItemSelected(behaviorFragment: IBehaviorFragment, item: MenuItem): Boolean = false
}
