package com.global.event_sync.domain

/**
 * A topic of events to sync. isPullBeforeInitMain: pulled once as soon as the sync service
 * starts, before the first poll period.
 */
data class TopicSpec(
    val topic: String,
    val isPullBeforeInitMain: Boolean,
    val eventSpecs: Map<EventType, EventSyncSpec<*>>,
    val pullStrategyUseCase: PullStrategyUseCase
)
