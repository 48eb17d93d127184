/*
 * Runs one sync pass for a topic in this order: read the stored key, let the topic's pull strategy
 * choose the start key, pull one page, group its events by name, apply each known group in turn,
 * then save the page's key. The whole chain sits inside defer. The sign-in and feature flag checks
 * therefore run at subscription time, not when invoke is called.
 */
package com.global.event_sync.domain

import com.global.core.IDependencyKeyPollingWatcher
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.storage.UserPreferences
import com.google.gson.JsonElement
import io.reactivex.rxjava3.core.Completable

/**
 * Pulls the new events of a topic and hands each type to its consumer. Runs only for a signed-in
 * user with cross-device sync on; the sync key moves on only when every batch was applied.
 */
class EventSyncUseCase(
    private val repository: EventSyncRepository,
    private val baseRepository: SyncHistoryRepository,
    private val user: UserPreferences,
    private val featureFlagProvider: FeatureFlagProvider,
    @Suppress("unused") private val hasKeysWatcher: IDependencyKeyPollingWatcher,
    @Suppress("unused") private val appVisibilityWatcher: IDependencyKeyPollingWatcher,
) {

    operator fun invoke(spec: TopicSpec): Completable =
        Completable.defer {
            // An empty uid counts as signed out.
            val signedIn = user.signedInAccount.get().uid.isNotEmpty()
            if (!signedIn || !featureFlagProvider.isEnabled(Feature.CROSS_DEVICE_SYNC)) {
                // Skipping completes at once and leaves the stored key untouched.
                Completable.complete()
            } else {
                // Groups keep the order in which each name first appears. For example, events a,
                // b, a become a:[p1, p3] then b:[p2]. Names with no entry in eventSpecs are
                // dropped, yet the key still moves past them. Any group's error stops the chain
                // before saveSyncKey.
                baseRepository.getSyncKey(spec.topic)
                    .flatMap { lastKey -> spec.pullStrategyUseCase(lastKey) }
                    .flatMap { fromKey -> repository.pull(spec.topic, fromKey) }
                    .flatMapCompletable { page ->
                        Completable.concat(
                            page.events
                                .groupBy({ EventType(it.name) }, { it.payload })
                                .mapNotNull { (type, payloads) -> spec.eventSpecs[type]?.let { consume(it, payloads) } }
                        ).andThen(baseRepository.saveSyncKey(spec.topic, page.syncKey))
                    }
            }
        }

    /**
     * Decoding happens inside defer. A payload Gson cannot parse therefore becomes an error of
     * this Completable, instead of a throw while the list of Completables is being built.
     */
    private fun <T : Any> consume(spec: EventSyncSpec<T>, payloads: List<JsonElement>): Completable =
        Completable.defer { spec.consumeUseCase(payloads.map { spec.mapper.map(it) }) }
}
