/*
 * Answers a metadata request with reducers that track whether the current playbar data allows
 * restarting.
 */
package com.global.playbar.expanded

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.data.RestartablePlaybarData
import com.global.playbar.expanded.ExpandedPlaybarAction.GetMetadataAction
import io.reactivex.Observable

internal class RestartAvailabilityProcessor(
    private val playbarDataFactory: PlaybarDataFactory,
    private val schedulers: SchedulerProvider
) : (GetMetadataAction, ExpandedPlaybarState) -> Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> {
    /**
     * ofType skips data that isn't RestartablePlaybarData. Such items never reach switchMap, so
     * the availability stream of the last restartable item keeps emitting. The inputs go unused.
     */
    override fun invoke(
        action: GetMetadataAction,
        state: ExpandedPlaybarState
    ) = playbarDataFactory.playbarData()
        .ofType(RestartablePlaybarData::class.java)
        .switchMap(RestartAvailabilityMapper::invoke)
        .subscribeOn(schedulers.background.toRx2Scheduler())
        .observeOn(schedulers.main.toRx2Scheduler())
}
