package com.global.event_sync.domain

import com.global.layout.DEPENDENCY_KEY_TOPIC
import com.global.playback_progress.CONTENT_PROGRESS_TOPIC
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

/**
 * The specs of the topics the app syncs; each is declared in Koin under its topic name.
 */
object TopicSpecFactory : KoinComponent {

    private val topics = listOf(CONTENT_PROGRESS_TOPIC, DEPENDENCY_KEY_TOPIC)

    fun create(): List<TopicSpec> = topics.map { getKoin().get<TopicSpec>(named(it)) }
}
