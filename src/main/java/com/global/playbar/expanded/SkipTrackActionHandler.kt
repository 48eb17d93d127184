/*
 * Turns a skip request into state updates. applyAnalyticsData receives the playbar data factory
 * and a skip-event logger, and each Unit it emits is mapped through SkipTrackReducer, which skips
 * the track.
 */
package com.global.playbar.expanded

import com.global.playbar.PlaybarAnalytics
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.expanded.ExpandedPlaybarAction.SkipTrackAction
import com.global.playbar.playback.MediaStreamInteractor
import io.reactivex.Observable

/**
 * Handles [SkipTrackAction]'s by skipping the current stream
 */
internal class SkipTrackActionHandler(
    private val analytics: PlaybarAnalytics,
    private val playbarDataFactory: PlaybarDataFactory,
    private val stream: MediaStreamInteractor
) : (SkipTrackAction, ExpandedPlaybarState) -> Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> {

    /**
     * Each Unit emitted by applyAnalyticsData causes one skipTrack call.
     */
    override fun invoke(
        action: SkipTrackAction,
        state: ExpandedPlaybarState
    ): Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> =
        applyAnalyticsData(playbarDataFactory, SkipTrackAnalyticsLogger(analytics))
            .map(SkipTrackReducer(stream))
}
