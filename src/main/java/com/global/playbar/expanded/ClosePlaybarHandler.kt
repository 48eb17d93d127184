/*
 * Handles closing the expanded playbar by running the shared analytics helper with a callback that
 * forwards to the close logger. It then maps each emission to the close reducer.
 */
package com.global.playbar.expanded

import com.global.playbar.PlaybarAnalytics
import com.global.playbar.data.PlaybarDataFactory

import io.reactivex.Observable

internal class ClosePlaybarHandler(
    private val analytics: PlaybarAnalytics,
    private val playbarDataFactory: PlaybarDataFactory
) :
    (ExpandedPlaybarAction.ClosePlaybarAction, ExpandedPlaybarState) -> Observable<(ExpandedPlaybarState) -> (ExpandedPlaybarState)> {
    override fun invoke(
        action: ExpandedPlaybarAction.ClosePlaybarAction,
        state: ExpandedPlaybarState
    ): Observable<(ExpandedPlaybarState) -> (ExpandedPlaybarState)> {
        // The trailing lambda is the analytics callback. The incoming state is not read by this
        // handler.
        return applyAnalyticsData(playbarDataFactory) { name, extras ->
            analytics.logCloseEvent(name, extras)
        }
            .map { ExpandedPlaybarReducers.closeReducer() }
    }
}
