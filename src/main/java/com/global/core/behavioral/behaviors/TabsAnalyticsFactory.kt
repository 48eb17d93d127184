package com.global.core.behavioral.behaviors

/**
 * Picks the tab analytics of a view pager by its identifier; pagers without analytics get null.
 */
class TabsAnalyticsFactory {
    fun create(viewPagerIdentifier: String): TabsAnalytics? = when (viewPagerIdentifier) {
        ToolbarTabsFragmentBehavior.MY_LIBRARY_VIEW_PAGER_ID -> MyLibraryTabsAnalytics()
        else -> null
    }
}
