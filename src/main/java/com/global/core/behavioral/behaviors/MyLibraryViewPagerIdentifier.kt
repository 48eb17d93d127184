package com.global.core.behavioral.behaviors

/**
 * True when the identifier names the My Library view pager.
 */
internal fun isMyLibraryViewPagerIdentifier(viewPagerIdentifier: String): Boolean =
    viewPagerIdentifier == ToolbarTabsFragmentBehavior.MY_LIBRARY_VIEW_PAGER_ID
