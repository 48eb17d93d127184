package com.global.guacamole.utils.rx2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.atomic.AtomicReference

/**
 * Like scan, with asynchronous steps: each item gives, from the state at that time, a Single of a
 * reducer; reducers are applied one at a time to the latest state, and each result is emitted
 * and becomes the state. The initial state is emitted first.
 */
fun <T : Any, R : Any> Observable<T>.flatScan(
    initial: R,
    accumulator: (R, T) -> Single<(R) -> Single<R>>
): Observable<R> = Observable.defer {
    val state = AtomicReference(initial)
    flatMapSingle { item -> accumulator(state.get(), item) }
        .concatMapSingle { reducer -> reducer(state.get()).doOnSuccess { state.set(it) } }
        .startWithItem(initial)
}
