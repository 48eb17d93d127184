package com.global.layout.domain.sync

import com.global.event_sync.domain.ConsumeEventsUseCase
import com.global.guacamole.blocks.BlocksDependencies
import com.global.layout.platform.sync.DependencyKeysEventDto
import io.reactivex.rxjava3.core.Completable

/**
 * Records the dependency keys that the backend reports changed, each at its latest time, so the
 * blocks shown that depend on them are fetched again.
 */
class UpdateBlockDependenciesUseCase(private val blocksDependencies: BlocksDependencies) :
    ConsumeEventsUseCase<DependencyKeysEventDto> {

    override fun invoke(events: List<DependencyKeysEventDto>): Completable = Completable.fromAction {
        blocksDependencies.updateDependencies(
            events.groupBy { it.key }.mapValues { (_, changes) -> changes.maxOf { it.timestamp } }
        )
    }
}
