package com.global.account_access.ui.registration

import com.global.guacamole.mvi3.MviAction
import io.reactivex.rxjava3.core.Observable

// Runs each NameNextClicked action through processorFunc; switchMap keeps only the latest.
class NameNextClickedSequentialProcessor(
    private val processorFunc: (MviAction) -> Any,
) : (Observable<MviAction>) -> Observable<Any> {
    /**
     * Other action types are dropped here, so processorFunc only ever receives NameNextClicked
     * instances despite its MviAction parameter.
     */
    override fun invoke(
        it: Observable<MviAction>,
    ): Observable<Any> = it.ofType(RegistrationAction.NameNextClicked::class.java)
        .switchMap(NameNextClickedSequentialProcessorFunction(processorFunc))
}
