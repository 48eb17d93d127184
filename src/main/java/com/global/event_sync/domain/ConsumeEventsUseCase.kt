package com.global.event_sync.domain

import io.reactivex.rxjava3.core.Completable

/**
 * Applies a batch of decoded events of one type to the app's data.
 */
interface ConsumeEventsUseCase<T : Any> {

    operator fun invoke(events: List<T>): Completable
}
