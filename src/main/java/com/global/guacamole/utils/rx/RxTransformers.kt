package com.global.guacamole.utils.rx

import java.util.concurrent.TimeUnit
import java8.util.Optional
import rx.Observable
import rx.Scheduler

// Re-emits each item after its own delay; a newer item cancels a pending one.
fun <T> switchDelay(delayFunc: (T) -> Long, timeUnit: TimeUnit, scheduler: Scheduler): Observable.Transformer<T, T> =
        Observable.Transformer { observable ->
            observable.switchMap { item ->
                Observable.timer(delayFunc(item), timeUnit, scheduler).map { item }
            }
        }

// Switches to the fallback stream for items matching the predicate, passes the others through.
fun <T> switchMapIf(predicate: (T) -> Boolean, fallback: Observable<T>): Observable.Transformer<T, T> =
        Observable.Transformer { observable ->
            observable.switchMap { item ->
                if (predicate(item)) fallback else Observable.just(item)
            }
        }

/**
 * Drops every item and forwards only completion or error, so R can be any type.
 */
fun <T, R> ignoreValues(): Observable.Transformer<T, R> =
        Observable.Transformer { observable ->
            observable
                    .toCompletable()
                    .toObservable<R>()
        }

/**
 * Empty Optionals are dropped first, so get() after the filter never throws.
 */
fun <T> presentValues(): Observable.Transformer<Optional<T>, T> =
        Observable.Transformer { observable ->
            observable
                    .filter { it.isPresent }
                    .map { it.get() }
        }
