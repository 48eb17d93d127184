/*
 * Passes each Loading action through processorFunc and emits the result; switchMap moves to the
 * newest action's one-item Observable.
 */
package com.global.account_access.ui.registration

import com.global.guacamole.mvi3.MviAction
import io.reactivex.rxjava3.core.Observable

internal class LoadingSequentialProcessor(
    private val processorFunc: (MviAction,) -> Any
): Function1<Observable<out RegistrationAction>, Observable<*>> {
override operator fun invoke(it: Observable<out RegistrationAction>,) = it
.ofType(RegistrationAction.Loading::class.java,)
.switchMap { Observable.just(processorFunc(it)) }
}
