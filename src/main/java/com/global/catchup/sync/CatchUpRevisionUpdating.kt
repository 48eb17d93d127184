/*
 * Mirrors two sync streams into the local catch-up store: the set of followed shows and the new
 * episodes of those shows. register hooks this object onto the revision store for both stream
 * types, and the store then calls update with raw maps. Those maps are read through Gson into
 * private DTOs and written with the shows and episodes DAOs. New episodes also change the shared
 * library badge preference and queue downloads for shows marked auto-download. Episode handling
 * looks up shows already stored, so it depends on the subscription stream having saved them.
 */
package com.global.catchup.sync

import com.global.core.behavioral.behaviors.MyLibraryBadgeState
import com.global.db.dao.catchup.CatchupEpisodeEntity
import com.global.db.dao.catchup.CatchupShowEntity
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.db.dao.catchup.CatchupShowsDao
import com.global.guacamole.data.bff.subsync.NotificationsDataType
import com.global.guacamole.data.bff.subsync.SubscriptionType
import com.global.guacamole.data.bff.subsync.SyncType
import com.global.guacamole.data.bff.subsync.getRevisionType
import com.global.guacamole.brand.BrandDescription
import com.global.guacamole.download.DownloadItemModel
import com.global.guacamole.download.EpisodeDownloadItem
import com.global.guacamole.download.ShowDownloadItem
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.storage.Preferences
import com.global.logger.api.android_logger.Logger
import com.global.subsync.revision.RevisionUpdating
import com.global.subsync.revision.RevisionUpdatingStore
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Keeps the followed radio shows (show subscriptions) and their new catch-up episodes in step with
 * the sync service, like PodcastRevisionUpdating does for podcasts.
 */
class CatchUpRevisionUpdating(
    private val revisionUpdatingStore: RevisionUpdatingStore,
    private val catchupShowsDao: CatchupShowsDao,
    private val catchupEpisodesDao: CatchupEpisodesDao,
    private val preferences: Preferences,
    private val downloadsModel: IDownloadsModel
) : RevisionUpdating {

    /**
     * Both registrations pass this object, so one update method serves both sync types and
     * branches on the type it is given.
     */
    override fun register() {
        LOG.d("Registering for show subscriptions and new catch-up episodes")
        // Subscriptions first: a newly followed show is stored before its episodes arrive.
        revisionUpdatingStore.register(SyncType.Subscription(SubscriptionType.SHOW), this)
        revisionUpdatingStore.register(SyncType.Show, this)
    }

    override fun update(syncType: SyncType, data: List<HashMap<String, Any>>): Boolean {
        LOG.d("Update ${getRevisionType(syncType).name}: $data")
        val gson = Gson()
        when (syncType) {
            SyncType.Show -> {
                // Each raw map is written back to JSON and read as NotificationsDataType, so Gson
                // can bind the untyped map to a typed class; each of its episodes is then read as
                // a ShowEpisodeSyncItemDTO.
                val episodes = data.map { gson.fromJson(gson.toJson(it), NotificationsDataType::class.java) }
                    .flatMap { it.episodes }
                    .map { gson.fromJson(it, ShowEpisodeSyncItemDTO::class.java) }
                    // An episode is stored only under a stored show.
                    .filter { catchupShowsDao.getShowById(it.showId) != null }
                if (episodes.isNotEmpty()) {
                    // The badge is set for any non-empty batch, whether or not those episodes were
                    // already stored.
                    updateMyLibraryBadgeState()
                    catchupEpisodesDao.saveEpisodes(episodes.map { it.toEntity() })
                    // The shows that download automatically get their new episodes downloaded.
                    episodes.forEach { episode ->
                        catchupShowsDao.getShowById(episode.showId)?.takeIf { it.autoDownload }
                            ?.let { downloadsModel.download(episode.toDownloadItem(it)) }
                    }
                }
            }
            is SyncType.Subscription -> {
                // Subscription updates of any other subscription type are ignored.
                if (syncType.subscriptionType == SubscriptionType.SHOW) {
                    val shows = data.map { gson.fromJson(gson.toJson(it), ShowSyncItemDTO::class.java) }
                    // The list is the whole set of followed shows: a stored show missing from it
                    // is no longer followed.
                    val ids = shows.map { it.id }.toSet()
                    // blockingFirst waits on the calling thread for the first list of followed
                    // shows. Each followed show whose id is missing from the incoming set is
                    // re-read and saved with isSubscribed false. Example: stored A and B, incoming
                    // B and C, so A is unfollowed and then B and C are saved as followed.
                    catchupShowsDao.loadSubscribedShowsAsFlowable().blockingFirst()
                        .filter { it.showId !in ids }
                        .forEach { show -> catchupShowsDao.getShowById(show.showId)?.let { catchupShowsDao.updateShow(it.copy(isSubscribed = false)) } }
                    // A newly followed show downloads automatically when every followed show does.
                    val autoDownload = catchupShowsDao.loadAutodownloadsShowsSummary().singleOrNull()?.autoDownload == true
                    catchupShowsDao.saveSubscriptions(shows.map { it.toEntity().copy(autoDownload = autoDownload) })
                }
            }
            else -> {}
        }
        // Every branch reaches this line, so update reports true for each call, ignored sync types
        // included.
        return true
    }

    /**
     * Adds catch-up to the badge without losing a podcast mark: PODCAST or PODCAST_AND_CATCHUP
     * becomes PODCAST_AND_CATCHUP, and any other stored ordinal becomes CATCHUP. The badge is kept
     * as an enum ordinal, so reordering MyLibraryBadgeState would change what stored values mean.
     */
    private fun updateMyLibraryBadgeState() {
        val store = preferences.myLibraryBadgeState
        if (store.get() == MyLibraryBadgeState.PODCAST.ordinal || store.get() == MyLibraryBadgeState.PODCAST_AND_CATCHUP.ordinal) {
            store.put(MyLibraryBadgeState.PODCAST_AND_CATCHUP.ordinal)
        } else {
            store.put(MyLibraryBadgeState.CATCHUP.ordinal)
        }
    }

    /**
     * Every parameter has a default, so Kotlin gives the class a no-argument constructor, and
     * fields absent from the JSON keep these defaults.
     */
    private data class ShowSyncItemDTO(
        @SerializedName("id") val id: String = "",
        @SerializedName("title") val title: String = "",
        @SerializedName("description") val description: String? = null,
        @SerializedName("image_url") val imageUrl: String? = null,
        @SerializedName("brand_id") val brandId: Int = 0,
        @SerializedName("brand_name") val brandName: String? = null,
        @SerializedName("theme") val theme: String? = null,
        @SerializedName("station_id") val stationId: Long = 0,
        @SerializedName("station_name") val stationName: String? = null
    ) {
        /**
         * Null text fields become empty strings, and each show saved from the subscription list is
         * marked followed.
         */
        fun toEntity() = CatchupShowEntity(
            id, title, description.orEmpty(), imageUrl.orEmpty(), brandId, brandName.orEmpty(),
            theme.orEmpty(), stationId, stationName.orEmpty(), isSubscribed = true
        )
    }

    private data class ShowEpisodeSyncItemDTO(
        @SerializedName("id") val id: String = "",
        @SerializedName("show_id") val showId: String = "",
        @SerializedName("start_date") val startDate: Date? = null,
        @SerializedName("end_date") val endDate: Date? = null,
        @SerializedName("file_url") val fileUrl: String = "",
        @SerializedName("universal_link") val universalLink: String? = null
    ) {
        /**
         * A missing start date becomes the current time, so the entity never gets a null start;
         * the end date may stay null.
         */
        fun toEntity() = CatchupEpisodeEntity(
            id, showId, startDate ?: Date(), endDate, fileUrl, universalLink = universalLink.orEmpty()
        )

        /**
         * Combines the stored show's metadata with this episode. The file name is the episode id,
         * the item expires and is marked auto-downloaded, and the show's Long station id is
         * narrowed with toInt.
         */
        fun toDownloadItem(show: CatchupShowEntity) = DownloadItemModel(
            ShowDownloadItem.CatchUpShowItem(
                show.showId, BrandDescription(show.brandId, show.brandName, show.theme), show.stationName,
                show.title, show.imageUrl, show.description
            ),
            EpisodeDownloadItem(
                episodeId = id, startDate = startDate ?: Date(), endDate = endDate, title = show.title, pubDate = null,
                extPubDate = null, remoteUrl = fileUrl, imageUrl = show.imageUrl, filename = id, expires = true,
                stationId = show.stationId.toInt(), showId = showId, showTitle = show.title,
                universalLink = universalLink.orEmpty(), autoDownload = true
            )
        )
    }

    companion object {
        /**
         * Shared by the log lines in register and update.
         */
        val LOG = Logger.FACTORY.create(CatchUpRevisionUpdating::class)
    }
}
