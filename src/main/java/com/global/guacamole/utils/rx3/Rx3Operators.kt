package com.global.guacamole.utils.rx3

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Keeps the pairs whose two parts pass the predicate.
 */
fun <A : Any, B : Any> Observable<Pair<A, B>>.filterPair(predicate: (A, B) -> Boolean): Observable<Pair<A, B>> =
    filter { (first, second) -> predicate(first, second) }

/**
 * Maps each pair from its two parts.
 */
fun <A : Any, B : Any, R : Any> Observable<Pair<A, B>>.mapPair(mapper: (A, B) -> R): Observable<R> =
    map { (first, second) -> mapper(first, second) }

/**
 * Runs the source once and replays its value to every later subscriber. A failure is not kept:
 * it reaches the subscribers waiting at that time, and the next subscriber runs the source again.
 */
fun <T : Any> Single<T>.replaySuccessOnly(): Single<T> {
    val source = this
    var cached: Single<T>? = null
    val lock = Any()
    return Single.defer {
        synchronized(lock) {
            cached ?: source.doOnError { synchronized(lock) { cached = null } }.cache().also { cached = it }
        }
    }
}
