package com.global.event_sync.domain

/**
 * How the events of one type are decoded and applied.
 */
data class EventSyncSpec<T : Any>(
    val consumeUseCase: ConsumeEventsUseCase<T>,
    val mapper: EventMapper<T>
)
