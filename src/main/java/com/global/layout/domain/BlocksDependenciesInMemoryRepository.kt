package com.global.layout.domain

import com.global.guacamole.blocks.BlocksDependencies
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Keeps the last change time of each dependency key in memory; a later time replaces an earlier
 * one, an earlier one is ignored.
 */
class BlocksDependenciesInMemoryRepository : BlocksDependencies {

    private val dependencies = BehaviorSubject.createDefault(emptyMap<String, Long>())

    override fun dependenciesObservable(): Observable<Map<String, Long>> = dependencies.hide()

    @Synchronized
    override fun updateDependencies(dependencies: Map<String, Long>) {
        val current = this.dependencies.value.orEmpty()
        val newer = dependencies.filter { (key, timestamp) -> timestamp > (current[key] ?: Long.MIN_VALUE) }
        if (newer.isNotEmpty()) this.dependencies.onNext(current + newer)
    }
}
