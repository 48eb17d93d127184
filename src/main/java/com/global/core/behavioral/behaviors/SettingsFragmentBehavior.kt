/*
 * Shows a settings item from the brand menu. When the item is tapped, it logs the tap to analytics
 * and navigates to the settings root, with the navigator and analytics resolved lazily through
 * Koin.
 */
package com.global.core.behavioral.behaviors

import android.view.Menu
import android.view.MenuInflater

import com.global.core.IForegroundAnalytics
import com.global.core.R
import com.global.core.behavioral.fragment.IBehaviorFragment
import com.global.guacamole.navigation.INavigator

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SettingsFragmentBehavior(
    menuItemId: Int
) : MenuItemFragmentBehavior(menuItemId), KoinComponent {
    private val navigator: INavigator by inject()
    private val analytics: IForegroundAnalytics by inject()

    override fun onClick(behaviorFragment: IBehaviorFragment) {
        analytics.logGlobalSettingsTapped()
        navigator.navigate(SettingsRootLink())
    }

    override fun onCreateOptionsMenu(behaviorFragment: IBehaviorFragment, menu: Menu, inflater: MenuInflater): Boolean {
        // Inflated before super so the item with menuItemId exists when the base class makes it
        // visible.
        inflater.inflate(R.menu.brand, menu)
        return super.onCreateOptionsMenu(behaviorFragment, menu, inflater)
    }
}
