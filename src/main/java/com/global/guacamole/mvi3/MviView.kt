package com.global.guacamole.mvi3

import com.global.guacamole.mvp.IView
import io.reactivex.rxjava3.core.Observable

/**
 * A view of the MVI flow: it produces intents and renders states. MviCore.bind subscribes the core
 * to [intentObservable] and calls [render] with the latest state and each new one.
 */
interface MviView<INTENT : MviIntent, in STATE : MviState> : IView {

    val intentObservable: Observable<INTENT>

    fun render(state: STATE)
}
