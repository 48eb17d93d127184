/*
 * Runs a backward seek for one action. It reads the playbar data once and hands it to a
 * SeekBackwardDataHandler built for that action, which returns the reducers. The work is
 * subscribed on the background scheduler, and results are delivered on the main scheduler.
 */
package com.global.playbar.expanded

import com.global.core.IResourceProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.playbar.PlaybarAnalytics
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.playback.MediaStreamInteractor

import io.reactivex.Observable

@Suppress("ReplaceSingleLineLet")
@SuppressWarnings("TooManyFunctions")
internal class SeekBackwardEffect constructor(
    private val playbarDataFactory: PlaybarDataFactory,
    private val schedulers: SchedulerProvider,
    private val playbarStreamIdentifierProvider: PlaybarStreamIdentifierProvider,
    private val analytics: PlaybarAnalytics,
    private val stream: MediaStreamInteractor,
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider) : (ExpandedPlaybarAction.SeekBackwardAction, ExpandedPlaybarState) -> Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> {
    /**
     * take(1) stops after the first playbar data, so a seek acts on the data current at that
     * moment and later data updates don't repeat it; the state argument is not read.
     */
    override fun invoke(action: ExpandedPlaybarAction.SeekBackwardAction, state: ExpandedPlaybarState): Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> =
            playbarDataFactory.playbarData().take(1)
                    .switchMap(SeekBackwardDataHandler(
                            playbarStreamIdentifierProvider, action, analytics, stream, messageBus, resourceProvider, schedulers)::invoke)
                    .subscribeOn(schedulers.background.toRx2Scheduler())
                    .observeOn(schedulers.main.toRx2Scheduler())
}
