package com.global.event_sync.domain

/**
 * The name of an event within a topic.
 */
data class EventType(val value: String)
