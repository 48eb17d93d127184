/*
 * Turns a metadata request into a stream of state updates. It pairs the latest playbar data with
 * the playback-speed feature flag state and hands each pair to PlaybackSpeedEnabledMapper, which
 * also receives the current-playback-speed use case. Work upstream is subscribed on the background
 * scheduler, and results are delivered on the main scheduler.
 */
package com.global.playbar.expanded

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.expanded.ExpandedPlaybarAction.GetMetadataAction
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

/**
 * Handles [GetMetadataAction]s by combining the playbar data with the state of the playback speed
 * feature flag.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
internal class ExpandedPlaybarMetadataHandler(
    private val playbarDataFactory: PlaybarDataFactory,
    private val featureFlagProvider: FeatureFlagProvider,
    private val schedulers: SchedulerProvider,
    private val getCurrentPlaybackSpeedUseCase: GetCurrentPlaybackSpeedUseCase
) : Function2<GetMetadataAction, ExpandedPlaybarState, Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState>> {

    /**
     * Nothing is emitted until both sources have produced a value. After that, a new value from
     * either side is paired with the other's latest value, and switchMap drops the mapper's
     * previous inner stream in favour of the new one.
     */
    override fun invoke(
        action: GetMetadataAction,
        state: ExpandedPlaybarState
    ): Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> =
        Observables.combineLatest(
            playbarDataFactory.playbarData(),
            featureFlagProvider.observeState(Feature.PLAYBACK_SPEED).toRx2Observable()
        )
            .switchMap(PlaybackSpeedEnabledMapper(getCurrentPlaybackSpeedUseCase)::invoke)
            .subscribeOn(schedulers.background.toRx2Scheduler())
            .observeOn(schedulers.main.toRx2Scheduler())
}
