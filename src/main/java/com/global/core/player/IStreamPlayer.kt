package com.global.core.player

import android.net.Uri

import com.global.guacamole.playback.streams.identifiers.StreamIdentifier

/**
 * The audio/video player as the stream models drive it.
 */
interface IStreamPlayer {
    val isPlaying: Boolean

    val isBuffering: Boolean

    val currentPositionMs: Long

    fun play(track: PlayerTrack, identifier: StreamIdentifier<*>)

    /**
     * Starts track at positionMs.
     */
    fun play(track: PlayerTrack, identifier: StreamIdentifier<*>, positionMs: Long)

    /**
     * Fades from the current track into track.
     */
    fun crossfade(track: PlayerTrack, identifier: StreamIdentifier<*>)

    fun crossfade(track: PlayerTrack, identifier: StreamIdentifier<*>, positionMs: Long)

    fun pause()

    fun resume()

    /**
     * Tells the player which tracks to buffer ahead of current.
     */
    fun setBufferedTracks(current: Uri, tracks: Set<Uri>)

    companion object {
        /**
         * A player that plays nothing, for a model that is not attached.
         */
        @JvmStatic
        val EMPTY: IStreamPlayer = object : IStreamPlayer {
            override val isPlaying: Boolean = false
            override val isBuffering: Boolean = false
            override val currentPositionMs: Long = 0L
            override fun play(track: PlayerTrack, identifier: StreamIdentifier<*>) = Unit
            override fun play(track: PlayerTrack, identifier: StreamIdentifier<*>, positionMs: Long) = Unit
            override fun crossfade(track: PlayerTrack, identifier: StreamIdentifier<*>) = Unit
            override fun crossfade(track: PlayerTrack, identifier: StreamIdentifier<*>, positionMs: Long) = Unit
            override fun pause() = Unit
            override fun resume() = Unit
            override fun setBufferedTracks(current: Uri, tracks: Set<Uri>) = Unit
        }
    }
}
