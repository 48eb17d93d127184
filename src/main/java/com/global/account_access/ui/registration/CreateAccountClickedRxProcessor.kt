/*
 * Feeds each CreateAccountClicked action into processorFunc, paired with the newest state from
 * core.stateRelay, and emits whatever the returned Observable emits.
 */
package com.global.account_access.ui.registration

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviCore
import com.global.guacamole.mvi3.MviState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.withLatestFrom

/**
 * withLatestFrom drops clicks that arrive before stateRelay has emitted, and switchMap disposes
 * the previous click's Observable when a new click comes.
 */
internal class CreateAccountClickedRxProcessor(
    private val core: MviCore,
    private val processorFunc: (
        MviAction,
        MviState
    ) -> Observable<*>
): Function1<Observable<out RegistrationAction>, Observable<*>> {
// Each action is processed together with the latest state.
override operator fun invoke(
    it: Observable<out RegistrationAction>,
): io.reactivex.rxjava3.core.Observable<*> = it
    .ofType(RegistrationAction.CreateAccountClicked::class.java)
    .withLatestFrom(core.stateRelay)
    .switchMap { (action, state) -> processorFunc(action, state) }
}
