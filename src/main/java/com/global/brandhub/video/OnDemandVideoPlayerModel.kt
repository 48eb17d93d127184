/*
 * Passes playback requests for on-demand video to an attached stream player. Until attach is
 * called, play, resume and pause reach no player and do nothing visible. play turns the
 * identifier's URL into a Uri, records the Uri-to-URL pairing in the variable URLs provider, then
 * either crossfades or starts the track. Completion, and errors that count as stream exceptions,
 * stop the stream multiplexer.
 */
package com.global.brandhub.video

import android.net.Uri

import androidx.annotation.VisibleForTesting

import com.global.core.player.IStreamPlayer
import com.global.core.player.IStreamPlayerModel
import com.global.core.player.PlayerTrack
import com.global.core.player.models.VariableUrlsProvider
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.identifiers.OnDemandVideoStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.playback.streams.isStreamException
import com.global.guacamole.types.Mapper

import java.io.Serializable

import javax.inject.Inject

class OnDemandVideoPlayerModel @Inject constructor(
    private val variableUrlsProvider: VariableUrlsProvider,
    private val streamMultiplexer: IStreamMultiplexer,
) : IStreamPlayerModel {

    private var streamPlayer: IStreamPlayer? = null

    @VisibleForTesting
    internal var trackUriMapper: Mapper<String, Uri> = Mapper(Uri::parse)

    override fun attach(streamPlayer: IStreamPlayer) {
        this.streamPlayer = streamPlayer
    }

    override fun <T : Serializable> play(identifier: StreamIdentifier<T>, offsetMs: Long) {
        // Only on-demand video identifiers are accepted; any other identifier fails this cast with
        // an exception.
        val onDemandVideoIdentifier: OnDemandVideoStreamIdentifier = identifier as OnDemandVideoStreamIdentifier
        val uri: Uri = trackUriMapper.map(onDemandVideoIdentifier.url)
        val playerTrack: PlayerTrack = PlayerTrack(uri, onDemandVideoIdentifier.title)

        // This pairing is recorded even when no player is attached.
        variableUrlsProvider.set(uri, onDemandVideoIdentifier.url)

        streamPlayer?.let {
            // A player that is already playing crossfades into the new track instead of starting
            // it from scratch.
            if (it.isPlaying)
                streamPlayer?.crossfade(playerTrack, identifier)
            else
                streamPlayer?.play(playerTrack, identifier)
        }
    }

    override fun error(e: Exception) {
        // Other exceptions leave the multiplexer running.
        if (e.isStreamException())
            streamMultiplexer.stop()
    }

    override fun resume() {
        streamPlayer?.resume()
    }

    override fun pause() {
        streamPlayer?.pause()
    }

    override fun skip(fromNotification: Boolean) {
        throw UnsupportedOperationException("VideoPlayerModel::skip")
    }

    override fun complete(currentTimeMs: Int) {
        streamMultiplexer.stop()
    }

    override fun detach() {
    }
}
