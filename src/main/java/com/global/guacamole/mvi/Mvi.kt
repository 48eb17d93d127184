package com.global.guacamole.mvi

import io.reactivex.Completable
import io.reactivex.Observable

/*
 * The MviCore builder functions as top-level extensions, for callers outside a core's own scope
 * (for example core.resolver { ... } in a setup function). Inside the core's scope the members of
 * MviCore with the same names are used; both register the same way.
 */

/**
 * Registers [resolver] for intents of exactly the class INTENT, and returns the registered function.
 */
inline fun <reified INTENT : MviIntent> MviCore<*, in INTENT, *>.resolver(
    noinline resolver: (INTENT) -> MviAction
): (MviIntent) -> MviAction {
    val registered = { intent: MviIntent ->
        if (intent !is INTENT) {
            throw Exception(
                "Intent type ${intent::class} is trying to be resolved with ${INTENT::class} intent resolver"
            )
        }
        resolver(intent)
    }
    registerResolver(INTENT::class, registered)
    return registered
}

/**
 * Registers a processor for actions of type ACTION: each action, paired with the latest state,
 * starts the stream that [processorFunc] builds; a newer action cancels the running one.
 */
inline fun <reified ACTION : MviAction, STATE : MviState> MviCore<STATE, *, in ACTION>.applyRxProcessor(
    noinline processorFunc: (ACTION, STATE) -> Observable<FUNC_STATE_TO_STATE_HOF<STATE>>
) {
    registerProcessor(ACTION::class.java, processorFunc)
}

/**
 * Registers a processor for actions of type ACTION that turns each action into one reducer.
 */
inline fun <reified ACTION : MviAction, STATE : MviState> MviCore<STATE, *, in ACTION>.applySequentialProcessor(
    noinline processorFunc: (ACTION) -> FUNC_STATE_TO_STATE_HOF<STATE>
) {
    registerSequentialProcessor(ACTION::class.java, processorFunc)
}

/**
 * Runs the side effect built from this stream alongside it and re-emits the upstream items.
 */
inline fun <reified T : Any> Observable<T>.addSideEffect(
    noinline sideEffectFunc: Effects<T>.() -> Completable
): Observable<T> =
    publish { upstream ->
        Observable.merge(
            sideEffectFunc(Effects(upstream, T::class)).toObservable(),
            upstream
        )
    }
