/*
 * Maps a playbar data item to a stream of seek-info reducers. It requests seek info for that
 * item's stream identifier and can-seek flag, runs the request on the background scheduler and
 * delivers results on the main one.
 */
package com.global.playbar.expanded

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.playbar.data.PlaybarDataInteractor
import com.global.playbar.playback.MediaStreamInteractor
import com.global.playbar.playback.SeekInfo

import io.reactivex.ObservableSource

internal class SeekInfoHandler(
    private val stream: MediaStreamInteractor,
    private val schedulers: SchedulerProvider
) : (PlaybarDataInteractor<*>) -> ObservableSource<out (ExpandedPlaybarState) -> ExpandedPlaybarState> {

    override fun invoke(it: PlaybarDataInteractor<*>): ObservableSource<out (ExpandedPlaybarState) -> ExpandedPlaybarState> {
        // Any error is replaced by SeekInfo.EMPTY, so a failed lookup still yields a reducer, with
        // empty seek info, instead of an error.
        return stream.getSeekInfo(
                canSeek = it.controls.canSeek,
                streamIdentifier = it.streamIdentifier
            )
            .onErrorReturn { SeekInfo.EMPTY }
            .subscribeOn(schedulers.background.toRx2Scheduler())
            .observeOn(schedulers.main.toRx2Scheduler())
            .map {
                ExpandedPlaybarReducers.updateSeekInfo(it)
            }
    }
}
