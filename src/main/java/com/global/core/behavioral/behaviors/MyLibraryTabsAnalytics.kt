/*
 * Hooks analytics into a view pager's page changes: attaching registers a listener whose
 * onPageSelected logs an event, and detaching unregisters it. The listener is stored between the
 * two calls, so detach must follow attach for removal to happen.
 */
package com.global.core.behavioral.behaviors

import androidx.viewpager.widget.ViewPager

import com.global.core.analytics.AnalyticsLogger

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Logs each My Library tab the user selects, by its position and title.
 */
class MyLibraryTabsAnalytics : TabsAnalytics, KoinComponent {

    private val analyticsLogger: AnalyticsLogger by inject()

    private var listener: ViewPager.OnPageChangeListener? = null

    override fun onViewPagerAttached(viewPager: ViewPager, viewPagerIdentifier: String) {
        val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The title comes from the pager's adapter at selection time and is logged as null
                // when there is no adapter or no title.
                analyticsLogger.logEvent(
                    TAB_SELECTED_EVENT,
                    TAB_POSITION_PROPERTY to position,
                    TAB_TITLE_PROPERTY to viewPager.adapter?.getPageTitle(position)?.toString()
                )
            }
        }
        listener = pageListener
        viewPager.addOnPageChangeListener(pageListener)
    }

    override fun onViewPagerDetached(viewPager: ViewPager, viewPagerIdentifier: String) {
        // Detaching without an earlier attach does nothing.
        listener?.let { viewPager.removeOnPageChangeListener(it) }
        listener = null
    }

    companion object {
        private const val TAB_SELECTED_EVENT = "my_library_tab_selected"
        private const val TAB_POSITION_PROPERTY = "tab_position"
        private const val TAB_TITLE_PROPERTY = "tab_title"
    }
}
