/*
 * Registers the playback progress feature with Koin: the use cases, the platform implementations
 * behind their domain interfaces, and one event sync topic definition. Every entry is a factory,
 * so each resolution builds a new instance with its constructor arguments taken from the
 * container. The topic entry ties the content progress event type to its consuming use case, a
 * mapper for PlaybackProgressEventDto and a pull strategy use case.
 */
package com.global.playback_progress

import com.global.event_sync.domain.EventMapper
import com.global.event_sync.domain.EventSyncSpec
import com.global.event_sync.domain.EventType
import com.global.event_sync.domain.TopicSpec
import com.global.playback_progress.domain.EpisodePositionsRepository
import com.global.playback_progress.domain.GetEpisodeProgressUseCase
import com.global.playback_progress.domain.ProgressReporter
import com.global.playback_progress.domain.ReportPlaybackProgressUseCase
import com.global.playback_progress.domain.duration.EpisodeDurationRepository
import com.global.playback_progress.domain.sync.ConsumePlaybackProgressEventsUseCase
import com.global.playback_progress.domain.sync.PlaybackProgressPullStrategyUseCase
import com.global.playback_progress.platform.DbEpisodePositionsRepository
import com.global.playback_progress.platform.NetworkEpisodeDurationRepository
import com.global.playback_progress.platform.RudderstackProgressReporter
import com.global.playback_progress.platform.sync.PlaybackProgressEventDto

import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Used both as the Koin qualifier of the TopicSpec and as its topic value, so the two stay in
 * step.
 */
internal const val CONTENT_PROGRESS_TOPIC = "User.ContentProgress"
/**
 * Key for the single EventType entry in the topic's eventSpecs map.
 */
internal const val CONTENT_PROGRESS_EVENT_NAME = "content_progress_event"
val playbackProgressModule = module {
    factoryOf(::ReportPlaybackProgressUseCase)
    // The bind call lets callers that ask for ProgressReporter get this implementation.
    factoryOf(::RudderstackProgressReporter) { bind<ProgressReporter>() }
    factoryOf(::DbEpisodePositionsRepository) { bind<EpisodePositionsRepository>() }
    factoryOf(::NetworkEpisodeDurationRepository) { bind<EpisodeDurationRepository>() }

    factoryOf(::GetEpisodeProgressUseCase)

    factoryOf(::ConsumePlaybackProgressEventsUseCase)
    factoryOf(::PlaybackProgressPullStrategyUseCase)
    // Because of the qualifier, this TopicSpec can only be resolved with
    // named(CONTENT_PROGRESS_TOPIC). Every get() inside runs at each resolution.
    factory(named(CONTENT_PROGRESS_TOPIC)) {
        TopicSpec(
            topic = CONTENT_PROGRESS_TOPIC,
            isPullBeforeInitMain = true,
            eventSpecs = mapOf(
                EventType(CONTENT_PROGRESS_EVENT_NAME) to EventSyncSpec(
                    consumeUseCase = get<ConsumePlaybackProgressEventsUseCase>(),
                    mapper = EventMapper(
                        get(),
                        kClass = PlaybackProgressEventDto::class,
                    )
                )
            ),
            pullStrategyUseCase = get<PlaybackProgressPullStrategyUseCase>()
        )
    }
}
