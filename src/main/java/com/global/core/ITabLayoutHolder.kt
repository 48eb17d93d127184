package com.global.core

import androidx.viewpager.widget.ViewPager

/**
 * Told when a view pager, named by its identifier, is shown and hidden.
 */
interface ITabLayoutHolder {
    fun onViewPagerAttached(viewPager: ViewPager, viewPagerIdentifier: String)

    fun onViewPagerDetached(viewPager: ViewPager, viewPagerIdentifier: String)
}
