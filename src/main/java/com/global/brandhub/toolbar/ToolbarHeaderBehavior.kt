/*
 * Couples a child view to an AppBarLayout inside a CoordinatorLayout. The first time
 * layoutDependsOn sees an AppBarLayout, it adds one offset listener that turns the collapse offset
 * into a 0 to 1 fraction. That fraction shrinks and shifts the logo carousel, fades in the toolbar
 * background, drives the carousel layout manager's progress and stretches the pager to fill the
 * space the app bar gives up. The same fraction, together with the pager's idle state, sets the
 * flag that scrollEnabledProvider exposes, while onDependentViewChanged keeps the child at the app
 * bar's y.
 */
package com.global.brandhub.toolbar

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.global.brandhub.BrandHubCoordinatorLayout
import com.global.brandhub.R
import com.global.brandhub.logocarousel.LogosRecyclerView
import com.global.brandhub.logocarousel.ScoopingLayoutManager
import com.global.brandhub.pager.InfiniteViewPager
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.roundToInt

class ToolbarHeaderBehavior<V : View>(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<V>(context, attrs) {

    /**
     * Cached result of getToolbarHeight; 0 means not computed yet, so the first nonzero result is
     * kept for the life of the behavior.
     */
    private var logosListHeight = 0

    /**
     * onDependentViewChanged runs on every app bar move, so this keeps the child's height from
     * being enlarged more than once.
     */
    private var adjustedChildHeight = false

    /**
     * layoutDependsOn is called on every layout pass; this flag stops the offset listener from
     * being added again.
     */
    private var wasAppbarSetUp = false

    private var scrollingEnabled = false

    /**
     * Reads scrollingEnabled at call time, so callers always see the value set by the latest
     * offset change.
     */
    val scrollEnabledProvider: () -> Boolean = {
        scrollingEnabled
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        val appBarLayout: AppBarLayout? = dependency as? AppBarLayout

        appBarLayout?.let { appBarLayout ->
            if (!wasAppbarSetUp) {
                val logosRecyclerView: LogosRecyclerView? = appBarLayout.findViewById(R.id.logos_list)
                val toolbarBackground: View = appBarLayout.findViewById(R.id.toolbar_background)

                val brandedHubObservableScrollView: BrandHubCoordinatorLayout = parent.findViewById(R.id.brand_hub_content)
                val brandBodyPager: InfiniteViewPager = parent.findViewById(R.id.brand_body_pager)

                appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset: Int ->
                    if (logosRecyclerView != null) {
                        // Fraction of the app bar that is collapsed: verticalOffset 0 gives 0
                        // (expanded), and verticalOffset equal to -totalScrollRange gives 1
                        // (collapsed).
                        val offset = -verticalOffset.toFloat() / appBarLayout.totalScrollRange
                        logosRecyclerView.apply {

                            // The scale runs from 1 when expanded down to 0.5 when fully
                            // collapsed; offset 0.4 gives 0.8.
                            scaleX = APP_BAR_LAYOUT_COLLAPSED - offset / 2
                            scaleY = APP_BAR_LAYOUT_COLLAPSED - offset / 2
                            // The shift grows linearly up to the cached height; with a cached
                            // value of 40, offset 0.5 moves the carousel down by 20.
                            translationY = offset * getToolbarHeight(context, height)

                            toolbarBackground.alpha = offset
                            // Scrolling stays on while less than half collapsed, or whenever the
                            // pager is not idle; offset 0.7 with an idle pager turns it off.
                            scrollingEnabled = shouldEnableScroll(offset, brandedHubObservableScrollView.isPagerIdle())

                            (layoutManager as ScoopingLayoutManager).setProgress(offset)
                            // Elevation is cleared at every offset short of fully collapsed; at
                            // exactly 1 it is left as it is.
                            if (offset != 1F) {
                                appBarLayout.elevation = 0f
                            }
                        }
                    }
                    brandBodyPager.layoutParams.run {
                        (this as? CoordinatorLayout.LayoutParams)?.let {
                            // verticalOffset is 0 or negative, so the pager grows by the collapsed
                            // distance; a parent of 1800 at offset -300 gives 2100. Reassigning
                            // layoutParams makes the change take effect.
                            it.height = parent.height - verticalOffset
                            brandBodyPager.layoutParams = it
                        }
                    }
                })
                wasAppbarSetUp = true
            }
        }
        // Only AppBarLayout dependencies lead to onDependentViewChanged calls.
        return appBarLayout != null
    }

    /**
     * Divides by xdpi / 160, the horizontal physical density, rather than the logical density;
     * with xdpi 480 the factor is 3, so 300 px becomes 100.
     */
    private fun pxToDp(context: Context, px: Int): Int {
        val displayMetrics: DisplayMetrics? = context.resources.displayMetrics
        val resolutionDpi = displayMetrics!!.xdpi / DisplayMetrics.DENSITY_DEFAULT
        return (px / resolutionDpi).roundToInt()
    }

    /**
     * Only the first call with a nonzero result converts px; later calls return the cached half
     * and ignore px.
     */
    private fun getToolbarHeight(context: Context, px: Int): Int {
        if (logosListHeight == 0) {
            val pixels = pxToDp(context, px)
            logosListHeight = pixels / 2
        }
        return logosListHeight
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        // Keeps the child's top aligned with the app bar as the app bar moves.
        child.y = dependency.y
        if (!adjustedChildHeight) {
            // Adds the app bar's height once; a child of 1000 next to a 400 app bar is set to
            // 1400.
            child.layoutParams.height = child.height + dependency.height
            adjustedChildHeight = true
        }
        return false
    }

    private fun shouldEnableScroll(position: Float, isPagerIdle: Boolean): Boolean {
        return position < 0.5f || !isPagerIdle
    }

    companion object {
        private const val APP_BAR_LAYOUT_COLLAPSED = 1f
    }
}
