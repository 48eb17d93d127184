package com.sylerio.guacamole.behaviors

import android.view.MenuItem
import com.global.core.analytics.data.Navigation
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.guacamole.navigation.INavigator
import com.global.navigation.MainSection
import com.global.navigation.links.SectionLink
import com.sylerio.guacamole.analytics.ForegroundAnalytics
import com.sylerio.guacamole.injection.InjectorProvider
import javax.inject.Inject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Up from an activity goes to the station picker (the stations section), logged as a navigation
 * to it. The analytics field is set by the Dagger graph.
 */
class CanGoStationPickerActivityBehavior : AbstractActivityBehavior(), KoinComponent {

    @Inject
    lateinit var mAnalytics: ForegroundAnalytics

    private val navigator: INavigator by inject()

    init {
        InjectorProvider.getForegroundInjector().inject(this)
    }

    override fun onOptionsItemSelected(activity: IBehaviorActivity, item: MenuItem): Boolean {
        if (item.itemId != android.R.id.home) return false
        mAnalytics.logNavigatedTo(Navigation.STATION_SELECTOR)
        navigator.navigate(SectionLink(MainSection.BRANDHUB))
        return true
    }
}
