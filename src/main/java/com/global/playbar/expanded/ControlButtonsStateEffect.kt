/*
 * Builds reducers that set the expanded playbar's control buttons from the current playbar data,
 * the stream status and three feature flags. Each playbar data emission is switchMapped to a new
 * combineLatest of stream status and the share and back-to-start flags. A change in status or a
 * flag then re-emits a reducer using the latest data, and the older combination is dropped when
 * new data arrives. Work subscribes on the background scheduler and reducers are delivered on
 * main. Live restart is enabled for LIVE streams when the back-to-start flag is on, and always
 * while already in LIVE_RESTART, since && binds tighter than ||.
 */
package com.global.playbar.expanded

import androidx.mediarouter.app.CastingMediaRouteButton
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.expanded.ExpandedPlaybarReducers.updateState
import com.global.playbar.playback.MediaStreamInteractor
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

// The control buttons visibility is determine by the stream type and feature flags
internal class ControlButtonsStateEffect(
    private val playbarDataFactory: PlaybarDataFactory,
    private val schedulers: SchedulerProvider,
    private val stream: MediaStreamInteractor,
    private val featureFlagProvider: FeatureFlagProvider,
) : (ExpandedPlaybarAction.GetMetadataAction, ExpandedPlaybarState) -> Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> {

    // The control buttons visibility is determine by the stream type and feature flags
    override fun invoke(
        action: ExpandedPlaybarAction.GetMetadataAction,
        state: ExpandedPlaybarState
    ): Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> = playbarDataFactory.playbarData()
        .switchMap { data ->
            Observables
                .combineLatest(
                    stream.onStreamStatusChanged(),
                    featureFlagProvider.observeState(Feature.SHARE_CONTENT_LIVE_RADIO).toRx2Observable(),
                    featureFlagProvider.observeState(Feature.SHARE_CONTENT_PLAYLIST).toRx2Observable(),
                    featureFlagProvider.observeState(Feature.BACK_TO_START).toRx2Observable()
                ) { status, liveShareState, playlistShareState, backToStartState ->
                    val isLiveRestart = data.streamType == StreamType.LIVE_RESTART
                    // The order of the branches matters because the live restart check comes
                    // first. With canCast true, a LIVE_RESTART stream gets Disabled while a LIVE
                    // stream gets Visible. With canCast false the button is Gone whatever the
                    // stream type.
                    when {
                        data.controls.canCast && isLiveRestart -> CastingMediaRouteButton.CastState.Disabled
                        data.controls.canCast -> CastingMediaRouteButton.CastState.Visible
                        else -> CastingMediaRouteButton.CastState.Gone
                    }.let { castState ->
                        updateState(
                            state = status.state,
                            statusLabel = data.getLabelStatus(status.state),
                            castState = castState,
                            shouldShowShareContent = data.streamType.run {
                                // Share is shown for catch-up and podcast regardless of flags.
                                // Both LIVE and LIVE_RESTART follow the live share flag, and
                                // PLAYLIST follows the playlist flag. Any other stream type never
                                // shows it.
                                this == StreamType.CATCH_UP ||
                                    this == StreamType.PODCAST ||
                                    (this == StreamType.LIVE && liveShareState) ||
                                    (this == StreamType.LIVE_RESTART && liveShareState) ||
                                    (this == StreamType.PLAYLIST && playlistShareState)
                            },
                            shouldEnableLiveRestart = (data.streamType == StreamType.LIVE) && backToStartState || isLiveRestart,
                            isInLiveRestart = isLiveRestart
                        )
                    }
                }
                .subscribeOn(schedulers.background.toRx2Scheduler())
        }
        .subscribeOn(schedulers.background.toRx2Scheduler())
        .observeOn(schedulers.main.toRx2Scheduler())
}
