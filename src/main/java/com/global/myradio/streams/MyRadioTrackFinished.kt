@file:JvmName("MyRadioTrackFinishedKt")

package com.global.myradio.streams

import com.global.core.player.IStreamPlayer
import com.global.guacamole.data.myradio.types.MyRadioTrackDTO
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * The track that reached its crossfade point and the one to fade into.
 */
class TrackFinishedEvent(val finished: MyRadioTrackDTO, val upcoming: MyRadioTrackDTO)

private const val POSITION_POLL_MS = 250L

/**
 * Emits once per head track when the player, while playing, passes the head's crossfade point and
 * a next track is queued. Nothing is emitted until the compliance is accepted; a new playlist or a
 * pause starts the watch again.
 */
fun onTrackFinished(
    hasAcceptedCompliance: Observable<Boolean>,
    playlist: Observable<List<MyRadioTrackDTO>>,
    player: IStreamPlayer,
    streamObservable: IStreamObservable
): Observable<TrackFinishedEvent> =
    hasAcceptedCompliance.filter { it }.take(1).switchMap {
        Observable.combineLatest(
            playlist.filter { it.size > 1 },
            streamObservable.onStreamStatusChanged().map { it.state == StreamStatus.State.PLAYING }.distinctUntilChanged()
        ) { tracks, playing -> tracks to playing }
            .switchMap { (tracks, playing) ->
                if (!playing) {
                    Observable.empty()
                } else {
                    Observable.interval(POSITION_POLL_MS, TimeUnit.MILLISECONDS)
                        .filter { player.currentPositionMs >= tracks[0].crossfadeTimestamp() }
                        .take(1)
                        .map { TrackFinishedEvent(tracks[0], tracks[1]) }
                }
            }
    }
