/*
 * Handles a forward seek by passing the playbar data factory and a SeekAnalyticsLogger to
 * applyAnalyticsData, then mapping each of its emissions through a SeekForwardReducer over the
 * stream. Neither the action nor the state is read.
 */
package com.global.playbar.expanded

import com.global.playbar.PlaybarAnalytics
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.playback.MediaStreamInteractor

import io.reactivex.Observable

@Suppress("ReplaceSingleLineLet")
@SuppressWarnings("TooManyFunctions")
internal class SeekForwardEffect constructor(
    private val analytics: PlaybarAnalytics,
    private val playbarDataFactory: PlaybarDataFactory,
    private val stream: MediaStreamInteractor) : (ExpandedPlaybarAction.SeekForwardAction, ExpandedPlaybarState) -> Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> {
    override fun invoke(action: ExpandedPlaybarAction.SeekForwardAction, state: ExpandedPlaybarState): Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> =
        applyAnalyticsData(playbarDataFactory, SeekAnalyticsLogger(analytics))
                .map(SeekForwardReducer(stream))
}
