package com.global.layout.domain.sync

import com.global.event_sync.domain.PullStrategyUseCase
import io.reactivex.rxjava3.core.Single

/**
 * Dependency keys are kept in memory only, so their changes are pulled on from the last sync key.
 */
class UpdateBlockDependenciesPullStrategyUseCase : PullStrategyUseCase {

    override fun invoke(lastSyncKey: String): Single<String> = Single.just(lastSyncKey)
}
