package com.global.guacamole.storage

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * A named key-value store of plain values (Boolean, Int, Long, Float, String, Set<String>). A
 * write is applied as soon as put is called; the Completable completes once it is persisted.
 */
interface DataStore {
    /**
     * The stored value, or [default] when the key is unset.
     */
    operator fun <T> get(key: String, default: T): T

    fun <T> put(key: String, value: T): Completable

    fun contains(key: String): Boolean

    /**
     * The value now and after each change; [default] while the key is unset.
     */
    fun <T : Any> getObservable(key: String, default: T): Observable<T>
}
