/*
 * Acts as a play/pause toggle driven by the stream's current status, pairing each status with a
 * side effect on the stream and an analytics event. A playing stream is stopped, unless it is live
 * with a restart URL and no working cast session; in that case a live-restart stream is prepared
 * at the action's position. A paused stream is resumed, and a stopped stream is played again.
 * Every branch except live restart returns emptyReducer().
 */
package com.global.playbar.expanded

import com.global.cast.api.CastSessionInteractor
import com.global.core.IResourceProvider
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.streams.StreamInfo
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.utils.time.TimeUtils
import com.global.playbar.PlaybarAnalytics
import com.global.playbar.data.LivePlaybarData
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.data.PlaybarDataInteractor
import com.global.playbar.expanded.ExpandedPlaybarAction.PlayAction
import com.global.playbar.expanded.ExpandedPlaybarReducers.emptyReducer
import com.global.playbar.expanded.ExpandedPlaybarReducers.updateLiveRestartState
import com.global.playbar.playback.MediaStreamInteractor
import java.io.Serializable
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier

/**
 * Updates the state when it receives the playback status change
 */
internal class PlayStreamStatusReducer(
    private val castSessionInteractor: CastSessionInteractor,
    private val data: PlaybarDataInteractor<*>,
    private val stream: MediaStreamInteractor,
    private val playbarStreamIdentifierProvider: PlaybarStreamIdentifierProvider,
    private val playbarDataFactory: PlaybarDataFactory,
    private val timeUtils: TimeUtils,
    private val action: PlayAction,
    private val analytics: PlaybarAnalytics,
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider
) : (StreamStatus) -> (ExpandedPlaybarState) -> ExpandedPlaybarState {

    /**
     * The parameter named it is the status, and only its state picks the branch. Any state other
     * than PLAYING, PAUSED or STOPPED leaves the stream untouched.
     */
    override fun invoke(it: StreamStatus): (ExpandedPlaybarState) -> ExpandedPlaybarState =
        when (it.state) {

            StreamStatus.State.PLAYING -> {
                // Working casting takes priority over live restart, because the when below checks
                // it first.
                val castWorking = castSessionInteractor.isCastWorking()
                // This reads the data's streamType; the PAUSED branch reads
                // data.streamIdentifier.streamType instead.
                val isLive = data.streamType == StreamType.LIVE
                // True only when data is a LivePlaybarData whose currentShow is non-null and has
                // an SD or HD restart URL. Other data, or a null show, gives false.
                val liveRestartAvailable = (data as? LivePlaybarData)
                    ?.currentShow?.let { s -> s.liveRestartUrlSd != null || s.liveRestartUrlHd != null } ?: false
                when {
                    isLive && castWorking -> {
                        // The data's canPause control flag is passed to stop. Unlike the else
                        // branch, no stop event is logged here.
                        stream.stop(data.controls.canPause)
                        emptyReducer()
                    }
                    isLive && liveRestartAvailable -> {
                        // The cast and !! rely on liveRestartAvailable, which is true only for a
                        // LivePlaybarData with a non-null currentShow.
                        val identifier =
                            playbarStreamIdentifierProvider.liveRestartIdentifier((data as LivePlaybarData).currentShow!!)
                        playbarDataFactory.create(identifier, timeUtils)
                        // The restart stream is prepared rather than played, starting at the
                        // action's currentPosition converted to Long. The identifier is cast so it
                        // fits StreamInfo.
                        stream.prepare(StreamInfo(identifier as StreamIdentifier<Serializable>), action.currentPosition.toLong())
                        // The returned update carries the restart identifier's stream type into
                        // the state.
                        updateLiveRestartState(identifier.streamType)
                    }
                    else -> {
                        // Reached by non-live streams, or by live ones without a restart URL;
                        // these are stopped and logged under the data's analytics name and extras.
                        stream.stop(data.controls.canPause)
                        analytics.logStopEvent(data.analyticsName, data.analyticsExtras)
                        emptyReducer()
                    }
                }
            }

            StreamStatus.State.PAUSED -> {
                stream.resume()
                analytics.logPlayEvent(data.analyticsName, data.analyticsExtras)

                // The not-live message goes out only when the identifier is LIVE_RESTART or
                // CATCH_UP, after resume and logging.
                if (data.streamIdentifier.streamType == StreamType.LIVE_RESTART ||
                    data.streamIdentifier.streamType == StreamType.CATCH_UP
                ) {
                    showNotLiveMessage(messageBus, resourceProvider)
                }

                emptyReducer()
            }

            StreamStatus.State.STOPPED -> {
                // Plays again from the data's own identifier, then logs a play event.
                stream.play(StreamInfo(data.streamIdentifier as StreamIdentifier<Serializable>))
                analytics.logPlayEvent(data.analyticsName, data.analyticsExtras)
                emptyReducer()
            }

            else -> emptyReducer()
        }
}
