/*
 * Sends only OnProgressUpdated actions from the shared action stream to processorFunc, and reads
 * state from the core's stateRelay. processorFunc's output becomes this processor's stream.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviCore
import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviState
import com.global.playbar.data.ui.PlaybarState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.kotlin.withLatestFrom

// Pairs each matching action with the latest state and switches to the processor's output.
class ProgressUpdatedProcessor<R : Any>(
    private val core: MviCore<PlaybarState, PlaybarIntent, PlaybarAction>,
    private val processorFunc: (MviAction, MviState) -> ObservableSource<R>
) : (Observable<MviAction>) -> Observable<R> {

    /**
     * withLatestFrom drops progress actions seen before stateRelay has emitted, and switchMap
     * disposes any source still running from the previous progress update.
     */
    override fun invoke(it: Observable<MviAction>): Observable<R> =
        it.ofType(PlaybarAction.OnProgressUpdated::class.java)
            .withLatestFrom(core.stateRelay)
            .switchMap(ProgressUpdatedSwitchFunction(processorFunc))
}
