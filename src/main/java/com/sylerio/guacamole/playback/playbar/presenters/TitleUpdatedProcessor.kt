/*
 * Filters the action stream down to OnTitleUpdated actions, pairs each with the latest value of
 * core.stateRelay, and switches to the Observable that processorFunc builds from that pair.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviCore
import com.global.guacamole.mvi3.MviState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.kotlin.withLatestFrom

class TitleUpdatedProcessor<R>(
    private val core: MviCore,
    private val processorFunc: (MviAction, MviState) -> ObservableSource<R>
) : (Observable<MviAction>) -> Observable<R> {

    /**
     * Through switchMap, a newer title disposes the previous title's source.
     */
    override fun invoke(it: Observable<MviAction>): Observable<R> =
        it.ofType(PlaybarAction.OnTitleUpdated::class.java)
            .withLatestFrom(core.stateRelay)
            .switchMap(TitleUpdatedSwitchFunction(processorFunc))
}
