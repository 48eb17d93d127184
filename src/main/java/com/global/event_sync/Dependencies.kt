/*
 * Registers the event sync dependencies as Koin factories, re-run on each lookup. The polling sync
 * service is built on the event sync use case and a topic spec factory, and the use case pulls
 * repositories, user, feature flags and two qualified watchers from the graph.
 */
package com.global.event_sync

import com.global.event_sync.domain.EventSyncRepository
import com.global.event_sync.domain.EventSyncUseCase
import com.global.event_sync.domain.SyncHistoryRepository
import com.global.event_sync.domain.TopicSpecFactory
import com.global.event_sync.domain.sync_service.PollingSyncService
import com.global.event_sync.domain.sync_service.SyncService
import com.global.event_sync.platform.DbSyncHistoryRepository
import com.global.event_sync.platform.EventSyncApi
import com.global.event_sync.platform.NetworkEventSyncRepository
import com.global.guacamole.data.bff.config.BffApiFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module

val eventSyncModule = module {

    factory<EventSyncUseCase> {
        EventSyncUseCase(
            repository = get(),
            baseRepository = get(),
            user = get(),
            featureFlagProvider = get(),
            hasKeysWatcher = get(named("hasKeys")),
            appVisibilityWatcher = get(named("screenVisible")),
        )
    }

    factory<EventSyncApi> { get<BffApiFactory>().create(EventSyncApi::class.java) }

    factory<EventSyncRepository> {
        NetworkEventSyncRepository(api = get(), user = get())
    }

    factory<SyncHistoryRepository> {
        DbSyncHistoryRepository(dao = get())
    }

    factory<SyncService> {
        PollingSyncService(
            eventSyncUseCase = get(),
            schedulers = get(),
            backgroundWatcher = get(),
            topicSpecFactory = get(),
        )
    }

    // Hands back the TopicSpecFactory object itself, so every lookup yields the same instance.
    factory<TopicSpecFactory> { TopicSpecFactory }
}
