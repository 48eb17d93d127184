/*
 * Handles the sleep timer action by logging a sleep-timer-open analytics event with the show name
 * and stream extras, then mapping each emission to an empty reducer; the action and state are
 * unused.
 */
package com.global.playbar.expanded

import com.global.playbar.PlaybarAnalytics
import com.global.playbar.data.PlaybarDataFactory

import io.reactivex.Observable

internal class SleepTimerEffect(
    private val analytics: PlaybarAnalytics,
    private val playbarDataFactory: PlaybarDataFactory,
) {
    operator fun invoke(
        action: ExpandedPlaybarAction.SleepTimerAction,
        state: ExpandedPlaybarState,
    ): Observable<ExpandedPlaybarReducer> {
        return applyAnalyticsData(playbarDataFactory) { showName, streamExtras ->
            analytics.logSleepTimerOpenEvent(showName, streamExtras)
        }
            .map { ExpandedPlaybarReducers.emptyReducer() }
    }
}
