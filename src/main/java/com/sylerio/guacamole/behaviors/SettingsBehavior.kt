package com.sylerio.guacamole.behaviors

import android.view.MenuItem
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.behaviors.SettingsRootLink
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.guacamole.navigation.INavigator
import com.sylerio.guacamole.R
import com.sylerio.guacamole.analytics.ForegroundAnalytics
import com.sylerio.guacamole.injection.InjectorProvider
import javax.inject.Inject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The activity form of the toolbar's settings item: a tap is logged and opens the settings root.
 * The analytics field is set by the Dagger graph.
 */
class SettingsBehavior : AbstractActivityBehavior(), KoinComponent {

    @Inject
    lateinit var mAnalytics: ForegroundAnalytics

    private val navigator: INavigator by inject()

    init {
        InjectorProvider.getForegroundInjector().inject(this)
    }

    override fun onOptionsItemSelected(activity: IBehaviorActivity, item: MenuItem): Boolean {
        if (item.itemId != R.id.settings) return false
        mAnalytics.logGlobalSettingsTapped()
        navigator.navigate(SettingsRootLink())
        return true
    }
}
