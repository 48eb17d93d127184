/*
 * Handles the restart-live action with two branches chosen by action.isInLiveRestart. When already
 * in live restart, it updates the stream from STREAM_START, shows the not-live message and passes
 * the current data's stream identifier to handleUpdatedStreamIdentifier. Otherwise it takes the
 * first LivePlaybarData and builds a live-restart identifier from its current show and brand. It
 * then passes that identifier on with a callback that shows the not-live message. Both branches
 * read playbar data on the background scheduler and continue on main.
 */
package com.global.playbar.expanded

import com.global.core.IResourceProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.playback.streams.StreamInfo
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.playbar.data.LivePlaybarData
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.expanded.ExpandedPlaybarPresenter.Companion.STREAM_START
import com.global.playbar.expanded.ExpandedPlaybarReducers.emptyReducer
import com.global.playbar.playback.MediaStreamInteractor
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import java.io.Serializable

/**
 * Switches back to the live stream when already in live restart,
 * otherwise restarts the current live show from its beginning
 */
internal class RestartLiveEffect(
    private val stream: MediaStreamInteractor,
    private val playbarDataFactory: PlaybarDataFactory,
    private val schedulers: SchedulerProvider,
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider,
    private val core: MviCore<ExpandedPlaybarState, ExpandedPlaybarIntent, ExpandedPlaybarAction>,
    private val playbarStreamIdentifierProvider: PlaybarStreamIdentifierProvider
) : (ExpandedPlaybarAction.RestartLiveAction, ExpandedPlaybarState) -> Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> {

    override fun invoke(
        action: ExpandedPlaybarAction.RestartLiveAction,
        state: ExpandedPlaybarState
    ): Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> =
        if (action.isInLiveRestart) {
            // This call and the message below run as soon as invoke is called, not when the
            // returned observable is subscribed.
            stream.updateStreamFromUser(STREAM_START)
            showNotLiveMessage(messageBus, resourceProvider)
            // firstElement reads only the current data, so just one identifier update follows. The
            // data's own identifier is cast and wrapped in StreamInfo.
            playbarDataFactory.playbarData().firstElement()
                .subscribeOn(schedulers.background.toRx2Scheduler())
                .observeOn(schedulers.main.toRx2Scheduler())
                .flatMapObservable { data ->
                    handleUpdatedStreamIdentifier(stream, schedulers, StreamInfo(data.streamIdentifier as StreamIdentifier<Serializable>))
                }
        } else {
            // ofType lets only LivePlaybarData through, and take(1) completes after the first such
            // item. Other data types are skipped rather than ending the stream.
            playbarDataFactory.playbarData()
                .ofType<LivePlaybarData>()
                .take(1)
                .subscribeOn(schedulers.background.toRx2Scheduler())
                .observeOn(schedulers.main.toRx2Scheduler())
                .switchMap { data ->
                    data.currentShow?.let { show ->
                        val streamInfo = StreamInfo(
                            playbarStreamIdentifierProvider.liveRestartIdentifier(
                                show,
                                data.brand
                            ) as StreamIdentifier<Serializable>
                        )
                        // If the data has no current show, the let yields null and a single
                        // emptyReducer is emitted instead.
                        handleUpdatedStreamIdentifier(
                            stream,
                            schedulers,
                            streamInfo
                        ) {
                            // The message is passed as a callback here, so
                            // handleUpdatedStreamIdentifier decides when it is shown. In the other
                            // branch it is shown right away.
                            showNotLiveMessage(
                                messageBus,
                                resourceProvider
                            )
                        }
                    } ?: Observable.just(emptyReducer())
                }
        }
}
