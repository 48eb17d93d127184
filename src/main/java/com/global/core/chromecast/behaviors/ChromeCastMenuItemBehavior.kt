/*
 * Turns on the options menu when the fragment is created. It then inflates the cast menu and hands
 * that menu's media route item to the Cast button factory, which makes the item a Cast button.
 */
package com.global.core.chromecast.behaviors

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater

import com.global.core.R
import com.global.core.behavioral.fragment.IBehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.AbstractFragmentBehavior
import com.google.android.gms.cast.framework.CastButtonFactory

/**
 * Adds the Cast button to the fragment's toolbar menu.
 */
class ChromeCastMenuItemBehavior : AbstractFragmentBehavior() {

    override fun onCreate(lifecycleable: IBehaviorFragment, savedInstanceState: Bundle?) {
        lifecycleable.fragment.setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(behaviorFragment: IBehaviorFragment, menu: Menu, inflater: MenuInflater): Boolean {
        inflater.inflate(R.menu.cast_menu, menu)
        CastButtonFactory.setUpMediaRouteButton(
            behaviorFragment.fragment.requireContext(),
            menu,
            R.id.media_route_menu_item
        )
        // Returning true marks the menu event as consumed by this behavior.
        return true
    }
}
