/*
 * Returns the player to the live stream by wrapping the provider's live identifier in a
 * StreamInfo. It hands that StreamInfo, the stream interactor and the schedulers to the shared
 * stream-update helper. The helper also gets a callback that shows the return-to-live message.
 */
package com.global.playbar.expanded

import com.global.core.IResourceProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.streams.StreamInfo
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.playbar.playback.MediaStreamInteractor

import io.reactivex.Observable
import java.io.Serializable

internal class ResumeLiveHandler(
    private val playbarStreamIdentifierProvider: PlaybarStreamIdentifierProvider,
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider,
    private val stream: MediaStreamInteractor,
    private val schedulers: SchedulerProvider,
) : (ExpandedPlaybarAction.ResumeLiveAction, ExpandedPlaybarState) -> Observable<(ExpandedPlaybarState) -> (ExpandedPlaybarState)> {

    override fun invoke(
        action: ExpandedPlaybarAction.ResumeLiveAction,
        state: ExpandedPlaybarState
    ): Observable<(ExpandedPlaybarState) -> (ExpandedPlaybarState)> {
        // The identifier is fetched on every invocation rather than held in a field, so each
        // action asks the provider afresh.
        val liveIdentifier = playbarStreamIdentifierProvider.liveIdentifier()

        // Neither the action nor the incoming state is read, and the helper's observable is
        // returned as is.
        return handleUpdatedStreamIdentifier(
            stream = stream,
            schedulers = schedulers,
            streamInfo = StreamInfo(liveIdentifier as StreamIdentifier<Serializable>),
            onStreamUpdated = { showReturnToLiveMessage(messageBus, resourceProvider) }
        )
    }
}
