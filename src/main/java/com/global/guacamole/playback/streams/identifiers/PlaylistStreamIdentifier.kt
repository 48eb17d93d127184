/*
 * Identifies a playlist stream by its PlaylistStreamModel, also used as the id; the companion
 * recovers the model or link and matches identifiers to models by link.
 */
package com.global.guacamole.playback.streams.identifiers

import com.global.guacamole.playback.streams.PlaylistStreamModel
import com.global.guacamole.playback.streams.StreamType
import java.io.Serializable

class PlaylistStreamIdentifier(val streamModel: PlaylistStreamModel) : StreamIdentifier<Serializable>(StreamType.PLAYLIST, streamModel) {
    companion object {
        fun getModel(streamIdentifier: StreamIdentifier<*>): PlaylistStreamModel {
            return (streamIdentifier as PlaylistStreamIdentifier).streamModel
        }

        /**
         * Extension form of getModel for callers holding a general StreamIdentifier.
         */
        val StreamIdentifier<*>.model: PlaylistStreamModel @JvmName("modelOf") get() = getModel(this)

        fun getPlaylistLink(streamIdentifier: StreamIdentifier<*>): String? {
            return (streamIdentifier as PlaylistStreamIdentifier).streamModel.model.link
        }

        /**
         * The type check runs first, so a non-playlist identifier gives false instead of failing
         * the cast in getPlaylistLink; two null links count as a match.
         */
        fun matches(streamIdentifier: StreamIdentifier<*>, streamModel: PlaylistStreamModel): Boolean {
            return (streamIdentifier.streamType == StreamType.PLAYLIST
                    && getPlaylistLink(streamIdentifier) == streamModel.model.link)
        }
    }
}
