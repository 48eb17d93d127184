/*
 * Feeds playback speed updates from the shared action stream into processorFunc, each paired with
 * the state core's relay held when it arrived, and keeps only the newest update's output.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.MviState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.withLatestFrom

// Pairs each playback speed update with the latest state and switches to the processor's output.
class UpdatePlaybackSpeedProcessor(
    private val core: MviCore,
    private val processorFunc: (action: MviAction, state: MviState) -> ObservableSource<MviAction>
) : Function1<Observable<MviAction>, Observable<MviAction>> {
    /**
     * Updates that arrive before stateRelay's first emission are dropped by withLatestFrom.
     */
    override fun invoke(it: Observable<MviAction>): Observable<MviAction> {
        // A newer speed update disposes the source still running for the previous one, so a stale
        // speed result cannot follow a newer one.
        return it.ofType(ExpandedPlaybarAction.UpdatePlaybackSpeed::class.java)
            .withLatestFrom(core.stateRelay)
            .switchMap(UpdatePlaybackSpeedWithStateMapper(processorFunc))
    }
}
