package com.global.brandhub

import kotlin.math.abs
import kotlin.math.sign

/**
 * Coordinates scrolling between the logo grid and the view pager to keep their positions
 * and animations in sync.
 *
 * @param numVisibleLogoItems the number of logo view columns in the grid
 * @param scaleFactor a Lazy<Float> that returns the factor to scale scroll distance
 * @param scrollLogos a function that takes an Int pixel displacement and scrolls the logos with it
 * @param scrollViewPager a function that takes an Int pixel displacement and scrolls the pager with it
 * @param setViewPagerPosition a function that takes an Int position and snaps the pager to this index
 */
class ScrollSyncCoordinator(
    private val numVisibleLogoItems: Int,
    private val scaleFactor: Lazy<Float>,
    private val scrollLogos: (Int) -> Unit,
    private val scrollViewPager: (Int) -> Unit,
    private val setViewPagerPosition: (Int) -> Unit
) {
    /**
     * Indicates which view, if any, the user is actively scrolling on.
     * Needed to disambiguate changes in scroll state caused by programmatic scrolling.
     */
    enum class ScrollState { LOGOS, LOGOS_SETTLING, LOGOS_RETURNING, PAGER, SNAPPING, NONE }

    /**
     * Safely alters a ScrollState, ensuring that it keeps its old value if the predicate fails.
     */
    private fun ScrollState.whenTrue(predicate: (ScrollState) -> Boolean): ScrollState =
        if (predicate(scrollState)) this else scrollState

    /**
     * Tracks accumulated decimal displacement for logo movement. Ensures that small increments still
     * add up to non-zero integer pixel shifts on the next scroll frame.
     */
    private var logosCompoundError = 0f

    /**
     * Tracks accumulated decimal displacement for ViewPager movement. Ensures that small increments still
     * add up to non-zero integer pixel shifts on the next scroll frame.
     */
    private var pagerCompoundError = 0f

    /**
     * Stores the last position snapped to by the ViewPager.
     */
    private var lastPage = -1

    /**
     * Records which view is currently being scrolled by the user.
     */
    private var scrollState = ScrollState.NONE

    /**
     * Call when the logos are scrolled to rescroll the ViewPager appropriately to keep them in sync.
     */
    fun onLogosScrolled(dx: Int) {
        // Only user-driven logo movement reaches the pager, and line 130 only lets pager movement
        // reach the logos in other states, so one scroll is never echoed back and forth between
        // the views.
        if (scrollState in listOf(ScrollState.LOGOS, ScrollState.LOGOS_RETURNING)) {
            // For example, dx=10 with 3 columns and a scale of 4 gives 7.5 pager pixels. Line 131
            // maps 7.5 back to 10.
            val movementFloat = dx * numVisibleLogoItems / scaleFactor.value
            val movementInt = movementFloat.toInt()
            // Fractional pixels carry over between frames. For example, 7.4 px three times gives
            // errors 0.4, 0.8 and 1.2, so the frames move 7, 7 and 8 px and the error drops to
            // 0.2.
            logosCompoundError += movementFloat - movementInt
            val errorInt = logosCompoundError.toInt()
            val totalMovement = movementInt + errorInt
            if (abs(logosCompoundError) >= 1f)
                logosCompoundError -= sign(logosCompoundError)
            scrollViewPager(totalMovement)
        }
    }

    /**
     * Updates scroll state when the logo's scroll state changes.
     */
    fun onLogosScrollStateChanged(newState: Int) {
        // Values other than 0, 1 and 2 leave the state unchanged.
        when (newState) {
            // Dragging: register scrolling started by touch.
            1 ->
                scrollState = ScrollState.LOGOS
            // Settling: other scrolling events may happen as the user scrolls the pager.
            // But this is only acceptable if no other scrolling is happening.
            2 ->
                scrollState = ScrollState.LOGOS_SETTLING.whenTrue {
                    // A logo fling does not take over while the pager is active or snapping.
                    it in listOf(ScrollState.NONE, ScrollState.LOGOS)
                }
            // Idle: when the logos stop scrolling, return the scroll state to NONE.
            0 ->
                scrollState = ScrollState.NONE.whenTrue {
                    it in listOf(ScrollState.LOGOS, ScrollState.LOGOS_SETTLING)
                }
        }
    }

    /**
     * Updates scroll state when the ViewPager's scroll state changes.
     * Some logo scrolling states (such as LOGOS_SETTLING) need to be distinguished from others such as LOGOS.
     */
    fun onViewPagerScrollStateChanged(newState: Int) {
        when (newState) {
            // Dragging: register scrolling started by touch unless the user is already scrolling either view.
            1 ->
                scrollState = ScrollState.PAGER.whenTrue {
                    // A pager drag takes over from any state except an active logo drag.
                    it in listOf(ScrollState.NONE, ScrollState.LOGOS_RETURNING,
                        ScrollState.LOGOS_SETTLING, ScrollState.SNAPPING)
                }
            // Settling: other scrolling events may happen as the logos scroll the pager programmatically.
            // But this is only acceptable if no other scrolling is happening.
            2 ->
                scrollState = ScrollState.PAGER.whenTrue {
                    it == ScrollState.NONE
                }
            // Idle: when the pager stops scrolling, return the scroll state to NONE.
            0 -> {
                // These two conditions are disjoint, so at most one of them changes the state.
                scrollState = ScrollState.NONE.whenTrue {
                    it in listOf(ScrollState.PAGER, ScrollState.LOGOS_RETURNING) }

                // A finished snap hands control back to the settling logos.
                scrollState = ScrollState.LOGOS_SETTLING.whenTrue {
                    it == ScrollState.SNAPPING }
            }
        }
    }

    /**
     * Call when the ViewPager is scrolled to rescroll the RecyclerView appropriately to keep them in sync.
     */
    fun onViewPagerScrolled(dx: Int) {
        // SNAPPING is left out, so the pager's programmatic snap does not drag the logos along.
        if (scrollState in listOf(ScrollState.PAGER, ScrollState.NONE)) {
            // This inverts line 63: 7.5 pager pixels with 3 columns and a scale of 4 gives 10 logo
            // pixels.
            val movementFloat = dx.toFloat() / numVisibleLogoItems * scaleFactor.value
            val movementInt = movementFloat.toInt()
            pagerCompoundError += movementFloat - movementInt
            val errorInt = pagerCompoundError.toInt()
            val totalMovement = movementInt + errorInt
            if (abs(pagerCompoundError) >= 1f)
                pagerCompoundError -= sign(pagerCompoundError)
            scrollLogos(totalMovement)
        }
    }

    /**
     * Handles ViewPager behavior after snapping to a position so that we can correctly handle the next logo selection.
     * If the new position coincides with the last one, don't update the ViewPager.
     */
    fun onSnapToPosition(position: Int) {
        // lastPage starts at -1, so the first non-negative position is always new.
        if (position != lastPage) {
            // Only a snap during a logo drag moves the pager. SNAPPING then blocks sync in both
            // directions until the pager goes idle.
            if (scrollState == ScrollState.LOGOS) {
                scrollState = ScrollState.SNAPPING
                setViewPagerPosition(position)
            }
            // This is recorded even when no snap happened, so reporting the same position again
            // counts as a return.
            lastPage = position
        // Characterize programmatic logo scrolling as logos returning to their positions if we have just returned to scrolling by logos.
        } else scrollState = ScrollState.LOGOS_RETURNING.whenTrue {
            it == ScrollState.LOGOS
        }
    }

    /**
     * Returns whether the ViewPager is idle.
     */
    fun isPagerIdle() = scrollState == ScrollState.NONE
}
