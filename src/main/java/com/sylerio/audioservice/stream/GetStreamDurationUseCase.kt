/*
 * Works out a stream's playback duration in milliseconds. It reads the duration the media session
 * reports for the current item and uses it if it is over one second. Otherwise it takes the
 * duration from the podcast or catch-up model carried by the identifier. For any other stream type
 * it returns UNSET.
 */
package com.sylerio.audioservice.stream

import android.support.v4.media.MediaMetadataCompat
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.sylerio.audioservice.client.MediaSessionConnection

class GetStreamDurationUseCase(private val mediaSessionConnection: MediaSessionConnection) {
    operator fun invoke(streamIdentifier: StreamIdentifier<*>): Int {
        // The session stores the duration as a Long, and it is cut down to an Int here.
        val duration =
            mediaSessionConnection.nowPlaying.getLong(MediaMetadataCompat.METADATA_KEY_DURATION).toInt()

        // Fall back to the stream model's duration when the session reports none
        if (duration > MINIMUM_DURATION_MS.toInt()) {
            // Reached only for values strictly above 1000 ms, so a reported 0 or exactly 1000
            // still falls back to the stream model.
            return duration
        }

        val streamDuration =
            if (streamIdentifier.streamType == StreamType.PODCAST) {
                // Podcast identifiers are expected to be GenericStreamIdentifier instances whose
                // model is a PodcastStreamModel.
                val streamModel =
                    (streamIdentifier as GenericStreamIdentifier).streamModel as PodcastStreamModel
                streamModel.model.durationMs.toInt()
            } else if (streamIdentifier.streamType == StreamType.CATCH_UP) {
                val streamModel =
                    (streamIdentifier as GenericStreamIdentifier).streamModel as CatchUpStreamModel
                streamModel.model.durationMs.toInt()
            } else {
                // Returns from invoke directly, so live or other stream types never reach
                // streamDuration.
                return UNSET
            }

        return streamDuration
    }

    companion object {
        private const val MINIMUM_DURATION_MS = 1000L
        /**
         * Public so callers can tell "no known duration" apart from a real length.
         */
        const val UNSET = -1
    }
}
