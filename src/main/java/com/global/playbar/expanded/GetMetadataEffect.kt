package com.global.playbar.expanded

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.data.PlaybarDataInteractor
import com.global.playbar.playback.MediaStreamInteractor

import io.reactivex.Observable

/** Returns a stream of consumers that each represent a state change based on stream metadata.
 *  At the moment this Effect only handles HD button state.
 */
internal class GetMetadataEffect(
    private val playbarDataFactory: PlaybarDataFactory,
    private val schedulers: SchedulerProvider,
    private val featureFlagProvider: FeatureFlagProvider,
    private val stream: MediaStreamInteractor
) : (ExpandedPlaybarAction.GetMetadataAction, ExpandedPlaybarState) ->
Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> {

    /** The output will be a consumer that takes a `ExpandedPlaybarState` snapshot and updates
     * the viewstate accordingly.
     */
    override fun invoke(
        action: ExpandedPlaybarAction.GetMetadataAction,
        state: ExpandedPlaybarState
    ): Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> {
        val playbackData: Observable<PlaybarDataInteractor<*>> =
            playbarDataFactory.playbarData()

        val filteredHdStreams: Observable<PlaybarDataInteractor<*>> = playbackData
            .filter(HasHdPredicate)

        // ofType drops non-brand identifiers without error, so only brand streams reach the flag
        // lookup.
        val streamIdentifier: Observable<BrandStreamIdentifier> =
            filteredHdStreams
                .map(StreamIdentifierSelector)
                .ofType(BrandStreamIdentifier::class.java)

        // flatMap keeps every earlier flag subscription alive, so each new identifier adds another
        // source of triples instead of replacing the last.
        val streamFlags = streamIdentifier
            .flatMap(StreamFlagsLookup(featureFlagProvider)::invoke)

        // switchMap cancels the previous isHDActive subscription whenever a new triple arrives, so
        // the button follows only the latest stream and flags. Work subscribes on background and
        // results arrive on main.
        return streamFlags
            .switchMap(HdStateFlow(stream)::invoke)
            .subscribeOn(schedulers.background.toRx2Scheduler())
            .observeOn(schedulers.main.toRx2Scheduler())
    }

}
