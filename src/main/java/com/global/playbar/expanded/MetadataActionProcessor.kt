/*
 * Answers a metadata request with reducers built from the current playbar data, passing each new
 * data item to a connectivity handler.
 */
package com.global.playbar.expanded

import com.global.core.IResourceProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.playbar.PlaybarAnalytics
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.expanded.ExpandedPlaybarAction.GetMetadataAction
import com.global.playbar.playback.MediaStreamInteractor
import io.reactivex.Observable

internal class MetadataActionProcessor(
    private val playbarDataFactory: PlaybarDataFactory,
    private val schedulers: SchedulerProvider,
    private val analytics: PlaybarAnalytics,
    private val stream: MediaStreamInteractor,
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider
) : (GetMetadataAction, ExpandedPlaybarState) -> Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> {
    /**
     * Neither the action nor the state is read. Each call builds one handler, and switchMap drops
     * the output of the previous data item when new data arrives. Work subscribes on the
     * background scheduler and delivers on main.
     */
    override fun invoke(
        action: GetMetadataAction,
        state: ExpandedPlaybarState
    ) = playbarDataFactory.playbarData()
        .switchMap(MetadataConnectivityHandler(analytics, stream, schedulers, messageBus, resourceProvider)::invoke)
        .subscribeOn(schedulers.background.toRx2Scheduler())
        .observeOn(schedulers.main.toRx2Scheduler())
}
