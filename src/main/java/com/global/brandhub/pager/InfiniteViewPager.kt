/*
 * Maps the pager's very large raw page index back into the adapter's real item range. It also lets
 * a supplied function turn swiping on or off, and passes each scroll change to registered
 * listeners. getCurrentItem casts any non-empty adapter to InfinitePagerAdapter, so such an
 * adapter must be of that type.
 */
package com.global.brandhub.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class InfiniteViewPager : ViewPager {

    interface HorizontalScrollListener {
        fun onHorizontalViewPagerScroll(l: Int, oldl: Int)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private val horizontalScrollListeners = mutableListOf<HorizontalScrollListener>()

    /**
     * This is read on every touch event, so the provider's answer can change at any time without
     * being set again. By default, swiping is always on.
     */
    private var isScrollEnabled: () -> Boolean = { true }

    fun setScrollEnabledProvider(func: () -> Boolean) {
        isScrollEnabled = func
    }

    /**
     * The one-argument form never animates.
     */
    override fun setCurrentItem(item: Int) {
        setCurrentItem(item, false)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        if (adapter != null) { // ignored until an adapter is set
            super.setCurrentItem(item, smoothScroll)
        }
    }

    /**
     * Returns the raw position modulo realCount: with 3 items, raw position 7 reports 1. With no
     * adapter, or a count of 0, the raw value comes back unchanged, which also avoids dividing by
     * zero.
     */
    override fun getCurrentItem() =
        super.getCurrentItem().let { currentItem ->
            adapter?.let {
                if (it.count > 0) {
                    currentItem % (it as InfinitePagerAdapter).realCount
                } else {
                    currentItem
                }
            } ?: currentItem
        }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Passes only the horizontal offsets, new and old; vertical values are dropped.
        horizontalScrollListeners.forEach { it.onHorizontalViewPagerScroll(l, oldl) }
    }

    fun addOnHorizontalScrollListener(listener: HorizontalScrollListener) {
        horizontalScrollListeners.add(listener)
    }

    fun removeOnHorizontalScrollListener(listener: HorizontalScrollListener) {
        horizontalScrollListeners.remove(listener)
    }

    /**
     * When the provider returns false, super is never called and the event is not consumed, so
     * drags are ignored.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean =
        isScrollEnabled() && super.onTouchEvent(ev)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        isScrollEnabled() && safeSuperOnInterceptTouch(event)

    // Treats an IllegalArgumentException from the default intercept handling as "not intercepted"
    private fun safeSuperOnInterceptTouch(event: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
