/*
 * Handles a drag on the seek slider. It marks the user as seeking, reads the playbar data once,
 * and lets a UserSeekInfoHandler turn the action's position into seek-info reducers. The work runs
 * on the background scheduler, with results on the main scheduler.
 */
package com.global.playbar.expanded

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.playback.MediaStreamInteractor

import io.reactivex.Observable

@Suppress("ReplaceSingleLineLet")
@SuppressWarnings("TooManyFunctions")
internal class UpdateSeekValuesEffect constructor(
    private val stream: MediaStreamInteractor,
    private val playbarDataFactory: PlaybarDataFactory,
    private val schedulers: SchedulerProvider) : (ExpandedPlaybarAction.UpdateSeekValues, ExpandedPlaybarState) -> Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> {
    /**
     * userIsSeeking runs as soon as invoke is called, before anything subscribes, and while the
     * flag is true getSeekInfo drops stream progress; run ignores its Unit receiver and only
     * builds the chain.
     */
    override fun invoke(action: ExpandedPlaybarAction.UpdateSeekValues, state: ExpandedPlaybarState): Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> =
            stream.userIsSeeking()
                    .run {
                        playbarDataFactory.playbarData().take(1)
                        .switchMap(UserSeekInfoHandler(stream, action)::invoke)
                        .subscribeOn(schedulers.background.toRx2Scheduler())
                        .observeOn(schedulers.main.toRx2Scheduler())
                    }
}
