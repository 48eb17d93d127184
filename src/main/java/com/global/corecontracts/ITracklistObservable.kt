package com.global.corecontracts

import com.global.guacamole.playback.tracks.models.Tracklist
import io.reactivex.rxjava3.core.Observable

/**
 * A stream of the current tracklist of one stream (live, live restart, playlist or MyRadio).
 */
interface ITracklistObservable {

    val tracklist: Observable<Tracklist>
}
