/*
 * Decides what one backward seek does with the current playbar data and returns the reducers to
 * apply. Live data with a known current show goes to handleUpdatedStreamIdentifier, with that
 * show's live-restart stream and a position offset from the action's current position. Any other
 * data logs a seek event and asks the stream to seek backward. A new instance is built for each
 * action and serves as the mapper of a switchMap.
 */
package com.global.playbar.expanded

import com.global.core.IResourceProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.streams.StreamInfo
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.playbar.PlaybarAnalytics
import com.global.playbar.data.LivePlaybarData
import com.global.playbar.data.PlaybarDataInteractor
import com.global.playbar.expanded.ExpandedPlaybarPresenter.Companion.REWIND_SEEK_VALUE
import com.global.playbar.playback.MediaStreamInteractor

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.util.concurrent.TimeUnit
import java.io.Serializable

@Suppress("ReplaceSingleLineLet")
@SuppressWarnings("TooManyFunctions")
internal class SeekBackwardDataHandler constructor(
    private val playbarStreamIdentifierProvider: PlaybarStreamIdentifierProvider,
    private val action: ExpandedPlaybarAction.SeekBackwardAction,
    private val analytics: PlaybarAnalytics,
    private val stream: MediaStreamInteractor,
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider,
    private val schedulers: SchedulerProvider) : (PlaybarDataInteractor<*>) -> ObservableSource<((ExpandedPlaybarState) -> ExpandedPlaybarState)> {
    override fun invoke(data: PlaybarDataInteractor<*>): ObservableSource<((ExpandedPlaybarState) -> ExpandedPlaybarState)> =
            if (data is LivePlaybarData && data.currentShow != null) {
                // The target position is currentPosition plus REWIND_SEEK_VALUE seconds converted
                // to milliseconds, kept with its sign and then cut to Int; a
                // SeekBackwardNotLiveMessage is handed along as a () -> Unit.
                handleUpdatedStreamIdentifier(
                        stream,
                        schedulers,
                        StreamInfo(playbarStreamIdentifierProvider.liveRestartIdentifier(data.currentShow!!, data.brand) as StreamIdentifier<Serializable>),
                        action.currentPosition + TimeUnit.SECONDS.toMillis(REWIND_SEEK_VALUE.toLong()).toInt(),
                        SeekBackwardNotLiveMessage(messageBus, resourceProvider))
            } else {
                // Every other case, including live data without a show, emits only the empty
                // reducer, so the state is left as it is.
                analytics.logSeekEvent(data.analyticsName, data.analyticsExtras, REWIND_SEEK_VALUE);
                stream.seekBackward()
                Observable.just(ExpandedPlaybarReducers.emptyReducer())
            }
}
