/*
 * Receives podcast sync updates. register adds this instance to the RevisionUpdatingStore for two
 * sync types, Podcast episodes and podcast Subscriptions. update turns the raw maps into typed
 * objects through a Gson round trip and saves them to PodcastSubscriptionsModel. Any delivery that
 * contains episodes also raises the My Library badge state.
 */
package com.global.podcasts.impl.sync

import com.global.core.behavioral.behaviors.MyLibraryBadgeState
import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.guacamole.data.bff.subsync.NotificationsDataType
import com.global.guacamole.data.bff.subsync.SubscriptionType
import com.global.guacamole.data.bff.subsync.SyncType
import com.global.guacamole.data.bff.subsync.getRevisionType
import com.global.guacamole.storage.Preferences
import com.global.logger.api.android_logger.Logger
import com.global.podcasts.api.PodcastSubscriptionsModel
import com.global.podcasts.api.models.PodcastEpisodeSyncItem
import com.global.subsync.revision.RevisionUpdating
import com.global.subsync.revision.RevisionUpdatingStore
import com.google.gson.Gson

internal class PodcastRevisionUpdating(
    private val podcastSubscriptionsModel: PodcastSubscriptionsModel,
    private val revisionUpdatingStore: RevisionUpdatingStore,
    private val preferences: Preferences
): RevisionUpdating {

    override fun register() {
        LOG.d("Registering for podcasts subscriptions and new episodes")
        revisionUpdatingStore.register(SyncType.Podcast, this)
        revisionUpdatingStore.register(SyncType.Subscription(SubscriptionType.PODCAST), this)
    }

    override fun update(syncType: SyncType, data: List<HashMap<String, Any>>): Boolean {
        LOG.d("Update ${getRevisionType(syncType).name}: $data")

        // A new Gson instance is created on every update call.
        val gson = Gson()

        when (syncType) {
            SyncType.Podcast -> {
                // Each map is serialised back to JSON so that Gson can bind it to
                // NotificationsDataType. The episodes of all items are flattened into one list and
                // bound again as DTOs.
                val jsons =  data.map { gson.toJson(it) }
                val podcastsSyncData =  jsons.map { gson.fromJson<NotificationsDataType>(it, NotificationsDataType::class.java) }
                    .flatMap { it.episodes }
                    .map { gson.toJson(it) }
                    .map { gson.fromJson(it, PodcastEpisodeSyncItemDTO::class.java) }
                    .map { it.toDomain() }

                // saveEpisodes still runs when the list is empty; only the badge update is
                // skipped.
                if (podcastsSyncData.isNotEmpty()) {
                    updateMyLibraryBadgeState()
                }

                podcastSubscriptionsModel.saveEpisodes(podcastsSyncData)
            }
            is SyncType.Subscription -> {
                if (syncType.subscriptionType == SubscriptionType.PODCAST) {
                    val jsons =  data.map { gson.toJson(it) }
                    val subscriptions = jsons.map { gson.fromJson(it, Podcast::class.java) }

                    podcastSubscriptionsModel.saveShows(subscriptions)
                }
            }
            else -> {}
        }

        // true is returned for every sync type, including those the else branch ignores.
        return true
    }

    /**
     * The badge is stored as an enum ordinal. A stored CATCHUP or PODCAST_AND_CATCHUP becomes
     * PODCAST_AND_CATCHUP. Any other value, such as PODCAST or an unknown number, becomes PODCAST.
     */
    private fun updateMyLibraryBadgeState() {
        val store = preferences.myLibraryBadgeState
        val current = store.get()
        if (current == MyLibraryBadgeState.CATCHUP.ordinal ||
            current == MyLibraryBadgeState.PODCAST_AND_CATCHUP.ordinal
        ) {
            store.put(MyLibraryBadgeState.PODCAST_AND_CATCHUP.ordinal)
        } else {
            store.put(MyLibraryBadgeState.PODCAST.ordinal)
        }
    }

    /**
     * The arguments are positional, so their order must match the PodcastEpisodeSyncItem
     * constructor.
     */
    private fun PodcastEpisodeSyncItemDTO.toDomain(): PodcastEpisodeSyncItem {
        return PodcastEpisodeSyncItem(
            id,
            showId,
            author,
            description,
            pubDate,
            title,
            imageUrl,
            extendedPubDate
        )
    }

    companion object {
        val LOG = Logger.FACTORY.create(PodcastRevisionUpdating::class)
    }
}
