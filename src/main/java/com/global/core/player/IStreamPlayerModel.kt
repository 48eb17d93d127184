package com.global.core.player

import com.global.guacamole.playback.streams.identifiers.StreamIdentifier

import java.io.Serializable

/**
 * The model of one kind of stream (live, podcast, MyRadio, video…): it turns a stream identifier
 * into tracks for the attached player and follows the player's events.
 */
interface IStreamPlayerModel {
    fun attach(streamPlayer: IStreamPlayer)

    fun detach()

    /**
     * Gets the stream ready at positionMs without starting it.
     */
    fun <T : Serializable> prepare(identifier: StreamIdentifier<T>, positionMs: Long) {}

    fun <T : Serializable> play(identifier: StreamIdentifier<T>, offsetMs: Long)

    fun pause()

    fun resume()

    fun restart(action: LiveRestartSwitcherAction) {}

    fun skip(fromNotification: Boolean)

    /**
     * The current track played to its end at currentTimeMs.
     */
    fun complete(currentTimeMs: Int)

    fun error(e: Exception)

    companion object {
        /**
         * A model that does nothing, current before any stream is chosen.
         */
        val EMPTY: IStreamPlayerModel = object : IStreamPlayerModel {
            override fun attach(streamPlayer: IStreamPlayer) = Unit
            override fun detach() = Unit
            override fun <T : Serializable> play(identifier: StreamIdentifier<T>, offsetMs: Long) = Unit
            override fun pause() = Unit
            override fun resume() = Unit
            override fun skip(fromNotification: Boolean) = Unit
            override fun complete(currentTimeMs: Int) = Unit
            override fun error(e: Exception) = Unit
        }
    }
}
