package com.global.guacamole.mvi3

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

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
