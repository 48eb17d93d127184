/*
 * Selects DateOfBirthNextClicked actions from the action stream and emits, for each one, whatever
 * processorFunc returns.
 */
package com.global.account_access.ui.registration

import com.global.guacamole.mvi3.MviAction
import io.reactivex.rxjava3.core.Observable

// Runs each DateOfBirthNextClicked action through processorFunc; switchMap keeps only the latest.
class DateOfBirthNextClickedSequentialProcessor(
    private val processorFunc: (MviAction) -> Any,
) : (Observable<MviAction>) -> Observable<Any> {
    /**
     * The inner Observable emits synchronously, so a later click cuts off no result.
     */
    override fun invoke(
        it: Observable<MviAction>,
    ): Observable<Any> = it.ofType(RegistrationAction.DateOfBirthNextClicked::class.java)
        .switchMap(DateOfBirthNextClickedSequentialProcessorFunction(processorFunc))
}
