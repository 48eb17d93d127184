/*
 * Decides whether playback runs locally or on a cast device by combining the cast session target
 * with the type of the current stream. Each pair is tagged castable or not. A cast target that is
 * not castable posts a disconnection error on the message bus. Only a castable cast target stays
 * CAST; every other case becomes LOCAL.
 */
package com.sylerio.guacamole.playback.service

import com.global.core.IResourceProvider
import com.global.corecontracts.playback.IPlaybackTargetObservable
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.PlaybackTarget
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.utils.rx3.toRx2Observable
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.sylerio.audioservice.rx.onSessionAvailable
import com.sylerio.guacamole.R
import io.reactivex.Observable
import javax.inject.Singleton

@Singleton
class PlaybackTargetObservable(
    private val castPlayer: CastPlayer,
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider,
    private val streamStatus: IStreamObservable
) : IPlaybackTargetObservable {

    /**
     * Built lazily once, so every caller shares one Observable instance. startWith gives the
     * session source an initial LOCAL, so combineLatest can emit as soon as the first stream
     * status arrives.
     */
    override val playbackTargetObservable: Observable<PlaybackTarget> by lazy {
        data class TargetCastable(val target: PlaybackTarget, val castable: Boolean)

        Observable.combineLatest(
            castPlayer.onSessionAvailable().startWith(PlaybackTarget.LOCAL),
            streamStatus.onStreamStatusChanged().toRx2Observable().map { it.streamIdentifier.streamType },
            { target, streamType ->
                TargetCastable(
                    target,
                    castableStreamTypes.contains(streamType) && castPlayer.isCastSessionAvailable
                )
            })
            .doOnNext {
                if (it.target == PlaybackTarget.CAST && !it.castable) {
                    messageBus.postMessage(
                        ErrorMessage(
                            resourceProvider.getString(R.string.chromecast_disconnected)
                        )
                    )
                }
            }
            .map {
                // Anything other than a castable CAST falls back to LOCAL. For example, CAST with
                // a stream type outside castableStreamTypes posts the error above and emits LOCAL.
                when {
                    it.target == PlaybackTarget.LOCAL -> PlaybackTarget.LOCAL
                    it.target == PlaybackTarget.CAST && it.castable -> PlaybackTarget.CAST
                    else -> PlaybackTarget.LOCAL
                }
            }
    }
}
