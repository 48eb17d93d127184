/*
 * The contract through which the cast module reads where audio is played.
 */
package com.global.cast.impl.util

import com.global.cast.api.data.PlaybackTarget
import io.reactivex.rxjava3.core.Observable

interface IPlaybackTargetObservable {
    val playbackTargetObservable: Observable<PlaybackTarget>
}
