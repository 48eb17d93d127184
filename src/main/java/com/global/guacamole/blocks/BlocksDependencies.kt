package com.global.guacamole.blocks

import io.reactivex.Observable

/**
 * The data keys that blocks depend on, each with the time it last changed. Blocks whose keys
 * changed after they were fetched are fetched again.
 */
interface BlocksDependencies {
    /**
     * Key to last-change time in milliseconds, now and after each change.
     */
    fun dependenciesObservable(): Observable<Map<String, Long>>

    /**
     * Records that these keys changed at the given times (milliseconds).
     */
    fun updateDependencies(dependencies: Map<String, Long>)
}
