/*
 * Picks the progress source for a stream by its stream type. LIVE and LIVE_RESTART streams get an
 * observable built for that identifier by the matching episode source, and every other type gets
 * the single player-backed observable passed in.
 */
package com.sylerio.guacamole.playback.service.stream

import com.global.guacamole.playback.IStreamProgressObservable
import com.global.guacamole.playback.IStreamProgressObservableProvider
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.sylerio.guacamole.playback.live.LiveEpisodeStreamProgressObservable

/**
 * Provides appropriate IStreamProgressObservable based on the type of the given stream
 */
class StreamProgressObservableProvider(
    private val exoPlayerStreamProgressObservable: IStreamProgressObservable,
    private val liveEpisodeStreamProgressObservable: LiveEpisodeStreamProgressObservable,
    private val liveRestartEpisodeStreamProgressObservable: LiveRestartEpisodeStreamProgressObservable
) : IStreamProgressObservableProvider {

    /**
     * Precondition: an identifier of type LIVE must be a LiveStreamIdentifier and one of type
     * LIVE_RESTART a LiveRestartStreamIdentifier, or the cast throws ClassCastException.
     */
    override fun getObservable(streamIdentifier: StreamIdentifier<*>): IStreamProgressObservable {
        return when (streamIdentifier.streamType) {
            StreamType.LIVE -> {
                liveEpisodeStreamProgressObservable.progressObservable(streamIdentifier as LiveStreamIdentifier)
            }
            StreamType.LIVE_RESTART -> {
                liveRestartEpisodeStreamProgressObservable.progressObservable(streamIdentifier as LiveRestartStreamIdentifier)
            }
            else -> {
                // The same instance is returned for every other type, so all those streams share
                // one progress source.
                exoPlayerStreamProgressObservable
            }
        }
    }
}
