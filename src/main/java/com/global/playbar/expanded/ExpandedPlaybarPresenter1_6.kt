package com.global.playbar.expanded

import com.global.core.IResourceProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.messages.IMessageBus
import com.global.playbar.PlaybarAnalytics
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.playback.MediaStreamInteractor
import io.reactivex.Observable

/**
 * Shows the metadata of whatever the playbar data says is playing, following it as the stream
 * changes.
 */
internal class ExpandedPlaybarPresenter1_6(
    private val playbarDataFactory: PlaybarDataFactory,
    private val schedulers: SchedulerProvider,
    private val analytics: PlaybarAnalytics,
    private val stream: MediaStreamInteractor,
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider,
) : (ExpandedPlaybarAction.GetMetadataAction, ExpandedPlaybarState) -> Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> {
    override fun invoke(
        action: ExpandedPlaybarAction.GetMetadataAction,
        state: ExpandedPlaybarState,
    ): Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> =
        playbarDataFactory.playbarData()
            .switchMap(ExpandedPlaybarPresenter1_6_1(analytics, stream, schedulers, messageBus, resourceProvider))
}
