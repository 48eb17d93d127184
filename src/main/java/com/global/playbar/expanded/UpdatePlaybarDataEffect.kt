/*
 * Rebuilds the playbar data whenever the playing stream changes. Each new stream identifier from
 * the status stream is passed to the factory's create, and an empty reducer is emitted in its
 * place. The work runs on the background scheduler, and results arrive on the main scheduler.
 */
package com.global.playbar.expanded

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.guacamole.utils.time.TimeUtils
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.playback.MediaStreamInteractor

import io.reactivex.Observable

internal class UpdatePlaybarDataEffect(
    private val stream: MediaStreamInteractor,
    private val schedulers: SchedulerProvider,
    private val playbarDataFactory: PlaybarDataFactory,
    private val timeUtils: TimeUtils,
) {
    operator fun invoke(
        action: ExpandedPlaybarAction.GetMetadataAction,
        state: ExpandedPlaybarState,
    ): Observable<ExpandedPlaybarReducer> {
        // Subscribing here also updates MediaStreamInteractor's last state, which isPlaying reads.
        // distinctUntilChanged drops status changes that keep the same identifier, such as playing
        // to paused, so create runs once per stream.
        return stream.onStreamStatusChanged()
            .map { it.streamIdentifier }
            .distinctUntilChanged()
            .map { newStreamIdentifier ->
                playbarDataFactory.create(newStreamIdentifier, timeUtils)
                // create is called for its side effect. The reducer leaves the state unchanged.
                ExpandedPlaybarReducers.emptyReducer()
            }
            .subscribeOn(schedulers.background.toRx2Scheduler())
            .observeOn(schedulers.main.toRx2Scheduler())
    }
}
