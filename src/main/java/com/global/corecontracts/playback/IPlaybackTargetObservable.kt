package com.global.corecontracts.playback

import com.global.guacamole.playback.PlaybackTarget
import io.reactivex.Observable

/**
 * Where audio plays: on this device or on a cast device.
 */
interface IPlaybackTargetObservable {

    val playbackTargetObservable: Observable<PlaybackTarget>
}
