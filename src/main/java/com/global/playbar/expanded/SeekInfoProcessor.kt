/*
 * Answers a metadata request with seek-info reducers that follow both the current playbar data and
 * the live-progress feature flag. A change to either input switches to a new seek-info stream for
 * the new pair.
 */
package com.global.playbar.expanded

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.expanded.ExpandedPlaybarAction.GetMetadataAction
import com.global.playbar.playback.MediaStreamInteractor
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

internal class SeekInfoProcessor(
    private val playbarDataFactory: PlaybarDataFactory,
    private val featureFlagProvider: FeatureFlagProvider,
    private val schedulers: SchedulerProvider,
    private val stream: MediaStreamInteractor
) : (GetMetadataAction, ExpandedPlaybarState) -> Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> {
    override fun invoke(
        action: GetMetadataAction,
        state: ExpandedPlaybarState
    ): Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> {
        // The flag is observed as a stream, so turning it on or off while the playbar is open
        // decides again whether live streams get real seek info.
        val isLiveProgressEnabled = featureFlagProvider.observeState(Feature.LIVE_PROGRESS).toRx2Observable()

        // combineLatest waits until both sources have emitted once. After that, each emission
        // pairs the newest values, for example new data with the unchanged flag.
        return Observables.combineLatest(
            playbarDataFactory.playbarData(),
            isLiveProgressEnabled,
        ).switchMap(SeekInfoStreamMapper(stream)::invoke)
            .subscribeOn(schedulers.background.toRx2Scheduler())
            .observeOn(schedulers.main.toRx2Scheduler())
    }
}
