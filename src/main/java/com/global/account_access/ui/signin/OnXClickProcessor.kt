/*
 * Narrows an untyped action stream to X-click actions, pairs each one with the latest state from
 * the core's state relay, and passes the pair to the shared processor function.
 */
package com.global.account_access.ui.signin

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviCore
import com.global.guacamole.mvi3.MviState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.kotlin.withLatestFrom

internal class OnXClickProcessor(
    private val core: MviCore,
    private val processorFunc: (MviAction, MviState) -> ObservableSource<*>,
) : (Observable<*>) -> Observable<*> {
    /**
     * Clicks that arrive before any state are dropped by withLatestFrom; with switchMap, a new
     * click disposes the sign-in observable of the previous one.
     */
    override fun invoke(it: Observable<*>): Observable<*> = it
        .ofType(SignInAction.OnXClickAction::class.java)
        .withLatestFrom(core.stateRelay)
        .switchMap(OnXClickSwitchFunction(processorFunc))
}
