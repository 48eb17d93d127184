@file:JvmName("ObservablesKt")

package com.global.guacamole.utils.rx

import rx.Observable

/**
 * Zips the observables into lists of their items, in the given order. An empty list gives an
 * Observable that completes without items.
 */
fun <T> zip(observables: List<Observable<T>>): Observable<MutableList<T>> =
    Observable.zip(observables) { items ->
        @Suppress("UNCHECKED_CAST")
        items.mapTo(ArrayList(items.size)) { it as T }
    }
