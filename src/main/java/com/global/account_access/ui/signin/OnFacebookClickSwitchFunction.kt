/*
 * Lets switchMap call the two-argument processor function by exposing it as an RxJava Function
 * over an action and state pair.
 */
package com.global.account_access.ui.signin

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviState
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class OnFacebookClickSwitchFunction(
    private val processorFunc: (MviAction, MviState) -> ObservableSource<*>,
) : Function<Pair<MviAction, MviState>, ObservableSource<*>> {
    /**
     * The action is pair.first and the state is pair.second, as withLatestFrom produces them.
     */
    override fun apply(pair: Pair<MviAction, MviState>): ObservableSource<*> =
        processorFunc.invoke(pair.first, pair.second)
}
