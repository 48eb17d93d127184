/*
 * Answers a metadata request with reducers that follow whether the sleep timer is active, one
 * reducer per emitted flag.
 */
package com.global.playbar.expanded

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.playbar.expanded.ExpandedPlaybarAction.GetMetadataAction
import com.global.playbar.playback.MediaStreamInteractor
import io.reactivex.Observable

internal class SleepTimerProcessor(
    private val stream: MediaStreamInteractor,
    private val schedulers: SchedulerProvider
) : (GetMetadataAction, ExpandedPlaybarState) -> Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> {
    /**
     * Ignores the playbar data, the action and the state, and reads the timer state directly from
     * the media stream. It subscribes on the background scheduler and delivers on main.
     */
    override fun invoke(
        action: GetMetadataAction,
        state: ExpandedPlaybarState
    ): Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> = stream.isSleepTimerActive()
        .map(SleepTimerToReducer)
        .subscribeOn(schedulers.background.toRx2Scheduler())
        .observeOn(schedulers.main.toRx2Scheduler())
}
