/*
 * Starts playlist playback unless the sign-in gate applies, and reports whether a given playlist
 * is the stream now playing. play returns false without touching the multiplexer when userModel
 * wants the gate shown, which leaves the caller to prompt for sign-in. isPlaylistPlaying turns the
 * shared stream status feed into an RxJava 2 Boolean stream.
 */
package com.global.playlists.playback

import com.global.core.analytics.data.ReferrerParameters
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.PlaylistStreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.user.models.ISignInUserModel

import io.reactivex.Observable

class PlaylistStreamInteractor(
        private val streamObservable: IStreamObservable,
        private val streamMultiplexer: IStreamMultiplexer,
        private val userModel: ISignInUserModel
) {

    fun play(streamModel: PlaylistStreamModel, screenIdentifier: String?, referrerParameters: ReferrerParameters): Boolean {
        return if (userModel.shouldShowSignInGate()) {
            false
        } else {
            streamMultiplexer.playPlaylist(streamModel, screenIdentifier, referrerParameters)
            true
        }
    }

    /**
     * Buffering statuses are dropped, so the last value stays put while a stream loads. Example:
     * PLAYING on a PLAYLIST stream whose link equals playlistLink gives true. A stopped state,
     * another stream type or another link gives false.
     */
    fun isPlaylistPlaying(playlistLink: String): Observable<Boolean> =
            streamObservable.onStreamStatusChanged().toRx2Observable()
            .filter { status -> status.state != StreamStatus.State.BUFFERING }
            .map { (identifier, state) ->
                state == StreamStatus.State.PLAYING
                        && identifier.streamType == StreamType.PLAYLIST
                        && PlaylistStreamIdentifier.getPlaylistLink(identifier) == playlistLink
            }
}
