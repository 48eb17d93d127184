package com.global.cast.impl.util

import com.global.cast.api.data.PlaybackTarget
import com.global.core.IResourceProvider
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.utils.rx3.toRx3Observable
import com.google.android.exoplayer2.ext.cast.CastPlayer
import io.reactivex.rxjava3.core.Observable

/**
 * The playback target as the audio service's PlaybackTargetObservable works it out (Cast only for
 * castable streams while a session is available), for the cast module.
 */
class PlaybackTargetObservable(
    castPlayer: CastPlayer,
    messageBus: IMessageBus,
    resourceProvider: IResourceProvider,
    streamStatus: IStreamObservable,
) : IPlaybackTargetObservable {

    private val target = com.sylerio.guacamole.playback.service.PlaybackTargetObservable(
        castPlayer, messageBus, resourceProvider, streamStatus,
    )

    override val playbackTargetObservable: Observable<PlaybackTarget> by lazy {
        target.playbackTargetObservable.toRx3Observable()
    }
}
