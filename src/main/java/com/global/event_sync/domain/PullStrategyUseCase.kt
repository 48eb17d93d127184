package com.global.event_sync.domain

import io.reactivex.rxjava3.core.Single

/**
 * Decides where a pull of a topic starts: from the last sync key, or from the beginning when the
 * local data was lost. Emits the key to pull from, or "" for the beginning.
 */
interface PullStrategyUseCase {

    operator fun invoke(lastSyncKey: String): Single<String>
}
