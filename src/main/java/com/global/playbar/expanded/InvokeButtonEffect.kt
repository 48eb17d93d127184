/*
 * Turns an action-button press into reducers. BACK_TO_LIVE takes the first playbar data and maps
 * it through BackToLiveReducer. SKIP opens the sign-in gate if the stream needs it; otherwise it
 * skips the track, logs through SkipButtonAnalyticsLogger and maps the result with
 * SkipConsentCloseReducer. Any other type yields one empty reducer.
 */
package com.global.playbar.expanded

import com.global.corecontracts.playback.PlaybackAnalytics
import com.global.playbar.PlaybarAnalytics
import com.global.playbar.data.PlaybarActionType
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.playback.MediaStreamInteractor

import io.reactivex.Observable

@Suppress("ReplaceSingleLineLet")
@SuppressWarnings("TooManyFunctions")
internal class InvokeButtonEffect constructor(
    private val playbarDataFactory: PlaybarDataFactory,
    private val stream: MediaStreamInteractor,
    private val analytics: PlaybarAnalytics,
    private val playbackAnalytics: PlaybackAnalytics) : (ExpandedPlaybarAction.InvokeButtonAction, ExpandedPlaybarState) -> Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> {
    override fun invoke(action: ExpandedPlaybarAction.InvokeButtonAction, state: ExpandedPlaybarState): Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> = when (action.actionType) {
        // take(1) makes the switch to live and its analytics happen once, on the first playbar
        // data.
        PlaybarActionType.BACK_TO_LIVE -> playbarDataFactory.playbarData()
                .take(1)
                .map(BackToLiveReducer(stream, analytics, playbackAnalytics))
        // The gate check and skipTrack are called when invoke runs, not when the returned
        // Observable is subscribed.
        PlaybarActionType.SKIP -> if (stream.shouldShowSignInGate()) {
            Observable.just(ExpandedPlaybarReducers.showSignInGateReducer(true))
        } else {
            stream.skipTrack().run {
                applyAnalyticsData(
                        playbarDataFactory,
                        SkipButtonAnalyticsLogger(analytics))
                        .map(SkipConsentCloseReducer(stream))
            }
        }
        else -> Observable.just(ExpandedPlaybarReducers.emptyReducer())
    }
}
