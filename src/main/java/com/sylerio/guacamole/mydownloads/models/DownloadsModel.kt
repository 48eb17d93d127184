/*
 * Keeps the download state of podcast and catch-up episodes in the database and drives the file
 * downloads through StorageModel. Status readers watch the stored row and switch to live progress
 * from StorageModel while a download runs; once the row is done or failed, they answer from the
 * row alone. Delete removes both the file download and the row. Retry restarts the stored
 * FAILED_UNKNOWN downloads. Each public call is subscribed on the background scheduler.
 */
package com.sylerio.guacamole.mydownloads.models

import com.global.core.download.DownloadException
import com.global.core.download.DownloadingStatus
import com.global.core.schedule.utils.EpisodeUtils
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.db.EpisodeDownloadSummary
import com.global.db.ShowDownload
import com.global.db.dao.catchup.CatchupEpisodeEntity
import com.global.db.dao.catchup.CatchupEpisodeWithExtras
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.db.dao.catchup.CatchupShowEntity
import com.global.db.dao.catchup.CatchupShowsDao
import com.global.db.dao.legacy.MyLibraryDao
import com.global.db.dao.podcast.PodcastEpisodesEntity
import com.global.db.dao.podcast.PodcastShowsEntity
import com.global.db.dao.podcast.PodcastsDao
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.navigation.LinkType
import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.guacamole.download.DownloadItemModel
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowDownloadItem
import com.global.guacamole.download.ShowType
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.utils.time.TimeUtils
import com.global.logger.api.android_logger.Logger
import com.global.podcasts.api.models.Episode
import com.global.podcasts.api.models.Show
import com.sylerio.guacamole.analytics.DownloadsAnalytics
import com.sylerio.guacamole.notification.NotificationStateManager
import com.sylerio.guacamole.storage.StorageModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Date
import java8.util.Optional
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Downloads of podcast and catch-up episodes. The episode and its show are stored first, then the
 * system download starts and its id is stored with the episode; DownloadStatusReceiver stores how
 * it ended.
 */
@Singleton
class DownloadsModel @Inject constructor(
    private val storageModel: StorageModel,
    private val podcastsDao: PodcastsDao,
    private val catchupShowsDao: CatchupShowsDao,
    private val catchupEpisodesDao: CatchupEpisodesDao,
    private val myLibraryDao: MyLibraryDao,
    private val notificationStateManager: NotificationStateManager,
    private val schedulers: SchedulerProvider,
    private val timeUtils: TimeUtils,
    private val downloadsAnalytics: DownloadsAnalytics
) : IDownloadsModel {

    /**
     * The columns that podcast and catch-up rows share, so one status path serves both tables.
     */
    private class StoredDownload(val state: DownloadState, val downloadManagerId: Long, val filePath: String)

    /**
     * The DAO re-emits the rows for the id as the table changes, and only the first row is used.
     * Rows are compared by state and download id alone, so a change to any other column does not
     * restart the progress stream.
     */
    override fun getDownloadStatus(episodeId: String, showType: ShowType): Observable<Optional<DownloadingStatus>> {
        val stored = when (showType) {
            ShowType.PODCAST -> podcastsDao.loadByEpisodeIdAsFlowableList(episodeId)
                .map { list -> list.map { StoredDownload(it.downloadState, it.downloadManagerId, it.filePath) } }
            ShowType.RADIO -> catchupEpisodesDao.loadByEpisodeIdAsFlowableList(episodeId)
                .map { list -> list.map { StoredDownload(it.downloadState, it.downloadManagerId, it.filePath) } }
        }
        // An episode without a row has no download; the status follows the stored state.
        return stored.toObservable()
            .map { it.take(1) }
            .distinctUntilChanged { a, b -> a.map { it.state to it.downloadManagerId } == b.map { it.state to it.downloadManagerId } }
            .switchMap { download ->
                val first = download.firstOrNull()
                if (first == null || first.state == DownloadState.NONE) {
                    Observable.just(Optional.empty())
                } else {
                    // Because of switchMap, a new stored state replaces this stream. For example,
                    // when a PENDING row turns DONE, the StorageModel observation is disposed and
                    // a single status of 100 is emitted.
                    statusOf(first)
                }
            }
            .subscribeOn(schedulers.background)
    }

    /**
     * DONE gives progress 100, and either failure gives 0 with that failure state, without asking
     * StorageModel. Any other state, such as PENDING, follows the live status. An error there
     * becomes a status of 0 carrying the DownloadException's state, or FAILED_UNKNOWN for any
     * other error.
     */
    private fun statusOf(download: StoredDownload): Observable<Optional<DownloadingStatus>> =
        when (download.state) {
            DownloadState.DONE -> Observable.just(Optional.of(DownloadingStatus(PROGRESS_DONE, DownloadState.DONE)))
            DownloadState.FAILED_UNKNOWN, DownloadState.FAILED_INSUFFICIENT_SPACE ->
                Observable.just(Optional.of(DownloadingStatus(0, download.state)))
            else -> storageModel.observe(download.downloadManagerId, download.filePath)
                .map { Optional.of(it) }
                .onErrorReturn { error ->
                    Optional.of(DownloadingStatus(0, (error as? DownloadException)?.downloadState ?: DownloadState.FAILED_UNKNOWN))
                }
        }

    /**
     * The file path is derived from the episode id, so downloading the same episode again uses the
     * same path. The call returns at once; a failure in storing or starting is only logged and
     * recorded with the -1 id.
     */
    override fun download(downloadItem: DownloadItemModel<*>) {
        val episode = downloadItem.episode
        val filePath = storageModel.getEpisodeFilePath(episode.episodeId)
        val showType = when (downloadItem.show) {
            is ShowDownloadItem.PodcastShowItem -> ShowType.PODCAST
            is ShowDownloadItem.CatchUpShowItem -> ShowType.RADIO
        }
        // The rows are written before the download starts, so storeDownloadId finds a row to
        // update and status readers see PENDING from the start.
        Completable.fromAction { store(downloadItem, filePath) }
            .andThen(storageModel.download(episode.remoteUrl, filePath, episode.title))
            .doOnSuccess { downloadId -> storeDownloadId(episode.episodeId, showType, downloadId) }
            .subscribeOn(schedulers.background)
            .subscribe({}, {
                LOG.e("Download of ${episode.episodeId} failed", it)
                storeDownloadId(episode.episodeId, showType, FAILED_DOWNLOAD_ID)
            })
    }

    private fun store(downloadItem: DownloadItemModel<*>, filePath: String) {
        val episode = downloadItem.episode
        when (val show = downloadItem.show) {
            is ShowDownloadItem.PodcastShowItem -> {
                // An existing show row is reused so the episode is linked to its key; a failed
                // lookup falls back to a new entity built from the item. blockingGet waits on the
                // calling thread, which download puts on the background scheduler.
                val stored = podcastsDao.loadShowById(show.showId).map { Optional.of(it) }
                    .onErrorReturnItem(Optional.empty()).blockingGet()
                val showEntity = stored.orElse(
                    PodcastShowsEntity(
                        showId = show.showId, href = show.href, title = show.title, author = show.author,
                        showType = ShowType.PODCAST, episodeImage = show.imageUrl,
                        description = show.description, categories = show.categories
                    )
                )
                podcastsDao.insert(
                    showEntity,
                    PodcastEpisodesEntity(
                        fkShowId = showEntity.pkId, episodeId = episode.episodeId, href = episode.href,
                        airtime = episode.startDate, title = episode.title, author = episode.author,
                        description = episode.description, isExplicit = episode.isExplicit,
                        size = episode.size, duration = episode.durationMs, pubDate = episode.pubDate,
                        extPubDate = episode.extPubDate, remoteUrl = episode.remoteUrl,
                        downloadState = DownloadState.PENDING, filePath = filePath,
                        episodeImage = episode.imageUrl, universalLink = episode.universalLink,
                        seen = episode.seen, nextContentLinkHref = episode.nextContentLink?.href,
                        autoDownload = episode.autoDownload
                    )
                )
            }
            is ShowDownloadItem.CatchUpShowItem -> {
                // A followed show stays followed.
                catchupShowsDao.insertOrUpdate(
                    CatchupShowEntity(
                        show.showId, show.title, show.description, show.imageUrl,
                        show.brandDescription.id, show.brandDescription.name,
                        show.brandDescription.theme.orEmpty(), episode.stationId.toLong(), show.stationName,
                        isSubscribed = catchupShowsDao.getShowById(show.showId)?.isSubscribed == true
                    )
                )
                // The episode is stored as PENDING with the current time as its download date.
                catchupEpisodesDao.insert(
                    CatchupEpisodeEntity(
                        episode.episodeId, show.showId, episode.startDate, episode.endDate,
                        episode.remoteUrl, filePath, downloadState = DownloadState.PENDING,
                        downloadDate = Date(), seen = episode.seen,
                        universalLink = episode.universalLink, autoDownload = episode.autoDownload
                    )
                )
            }
        }
    }

    // -1 is the helper's id of a download that could not start.
    private fun storeDownloadId(episodeId: String, showType: ShowType, downloadId: Long) {
        // The state is stored by ordinal, so reordering DownloadState would change the meaning of
        // stored rows. An id of -1 becomes FAILED_UNKNOWN, while any other id, such as 42, is
        // stored with PENDING; either way the update time is now.
        val state = if (downloadId == FAILED_DOWNLOAD_ID) DownloadState.FAILED_UNKNOWN else DownloadState.PENDING
        when (showType) {
            ShowType.PODCAST -> podcastsDao.updateDownloadId(episodeId, downloadId, state.ordinal, Date())
            ShowType.RADIO -> catchupEpisodesDao.updateDownloadId(episodeId, downloadId, state.ordinal, Date())
        }
    }

    /**
     * Returns at once. A podcast id without a row does nothing, and every catch-up row returned
     * for the id is removed. The file download is removed before the row, so if storage throws,
     * the row stays and the error is only logged.
     */
    override fun delete(episodeId: String, showType: ShowType) {
        Completable.fromAction {
            when (showType) {
                ShowType.PODCAST -> podcastsDao.loadByEpisodeId(episodeId)?.let {
                    storageModel.delete(it.downloadManagerId, it.filePath)
                    podcastsDao.deleteEpisode(episodeId)
                }
                ShowType.RADIO -> catchupEpisodesDao.loadByEpisodesIds(listOf(episodeId)).blockingGet().forEach {
                    storageModel.delete(it.downloadManagerId, it.filePath)
                    catchupEpisodesDao.deleteEpisode(it)
                }
            }
        }
            .subscribeOn(schedulers.background)
            .subscribe({}, { LOG.e("Delete of $episodeId failed", it) })
    }

    /**
     * Only a DONE row yields its file path. Any other state fails with IllegalStateException,
     * which the show presenter reports as a stream error.
     */
    override fun getDownloadedEpisodeUrl(episodeId: String, showType: ShowType): Single<String> {
        val stored = when (showType) {
            ShowType.PODCAST -> podcastsDao.loadEpisodeById(episodeId).map { it.downloadState to it.filePath }
            ShowType.RADIO -> catchupEpisodesDao.loadEpisodeById(episodeId).map { it.downloadState to it.filePath }
        }
        return stored.flatMap { (state, filePath) ->
            if (state == DownloadState.DONE) Single.just(filePath)
            else Single.error(IllegalStateException("Episode $episodeId is not downloaded"))
        }.subscribeOn(schedulers.background)
    }

    override fun getDownloadedEpisodes(episodeIds: List<String>): Single<List<ShowDownload>> =
        myLibraryDao.loadEpisodesByScheduleShowsIds(episodeIds).subscribeOn(schedulers.background)

    override fun getShowEpisodes(showId: String): Observable<List<CatchupEpisodeWithExtras>> =
        catchupEpisodesDao.loadEpisodesByShowId(showId, EpisodeUtils.DAYS_TO_EXPIRE)
            .toObservable()
            .subscribeOn(schedulers.background)

    /**
     * Only a finished podcast download is returned, with its enclosure pointing at the local file.
     * A missing row, another state or a failed lookup all give an empty Optional.
     */
    override fun getDownloadedEpisodeById(episodeId: String): Single<Optional<Episode>> =
        podcastsDao.loadEpisodeById(episodeId)
            .filter { it.downloadState == DownloadState.DONE }
            .map { Optional.of(it.toEpisode()) }
            .defaultIfEmpty(Optional.empty())
            .onErrorReturnItem(Optional.empty())
            .subscribeOn(schedulers.background)

    /**
     * Null text fields of the stored show become empty strings, and a failed lookup gives an empty
     * Optional.
     */
    override fun getShowByEpisodeId(episodeId: String): Single<Optional<Podcast>> =
        podcastsDao.loadShowByEpisodeId(episodeId)
            .map {
                Optional.of(
                    Podcast(
                        author = it.author.orEmpty(), imageUrl = it.episodeImage,
                        link = Link(href = it.href.orEmpty(), type = LinkType.PODCAST),
                        description = it.description.orEmpty(), id = it.showId, title = it.title
                    )
                )
            }
            .onErrorReturnItem(Optional.empty())
            .subscribeOn(schedulers.background)

    /**
     * The duration goes through TimeUtils.parseTimestampToTime, and a next-content link is built
     * only when a href was stored.
     */
    private fun PodcastEpisodesEntity.toEpisode() = Episode(
        id = episodeId, title = title, description = description.orEmpty(), author = author.orEmpty(),
        enclosureLength = size, enclosureUrl = filePath, imageUrl = episodeImage,
        pubDate = pubDate.orEmpty(), duration = timeUtils.parseTimestampToTime(duration),
        extendedPubDate = extPubDate.orEmpty(), link = Link(href = href.orEmpty(), type = LinkType.EPISODE),
        universalLink = universalLink, isExplicit = isExplicit,
        nextContentLink = nextContentLinkHref?.let { Link(href = it, type = nextContentLinkType) }
    )

    /**
     * firstOrError takes each table's current failures once, so rows that fail later are not
     * picked up. flatMapSingle restarts the downloads concurrently, and each new id is stored as
     * PENDING. Only FAILED_UNKNOWN rows are read, so FAILED_INSUFFICIENT_SPACE rows keep their
     * state.
     */
    override fun retryFailedDownloads() {
        Single.zip(
            podcastsDao.loadEpisodeDownloadSummaryByDownloadState(DownloadState.FAILED_UNKNOWN.ordinal).firstOrError(),
            catchupEpisodesDao.loadEpisodeDownloadSummaryByDownloadState(DownloadState.FAILED_UNKNOWN.ordinal).firstOrError()
        ) { podcasts, catchups -> podcasts + catchups }
            .flattenAsObservable { it }
            .flatMapSingle { summary: EpisodeDownloadSummary ->
                storageModel.download(summary.remoteUrl, summary.filePath, summary.title)
                    .doOnSuccess { storeDownloadId(summary.episodeId, summary.showType, it) }
                    .onErrorReturn { error ->
                        LOG.e("Retry of ${summary.episodeId} failed", error)
                        // The error is turned into a value after doOnSuccess, so a failed restart
                        // leaves its row unchanged as FAILED_UNKNOWN, and the other restarts go
                        // on.
                        FAILED_DOWNLOAD_ID
                    }
            }
            .subscribeOn(schedulers.background)
            .subscribe({}, { LOG.e("Retry of failed downloads failed", it) })
    }

    private companion object {
        val LOG = Logger.FACTORY.create(DownloadsModel::class)
        const val PROGRESS_DONE = 100
        const val FAILED_DOWNLOAD_ID = -1L
    }
}
