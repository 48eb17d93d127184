/*
 * Drives the screen of one show's downloaded catch-up episodes. On attach it joins the show's
 * stored episodes with the id of the catch-up episode now streaming, and turns each episode into a
 * row with its expiry, length, file size and saved progress. It then pushes the list to the view
 * on the main thread. The view's click streams are routed to the downloads model, and every
 * subscription lasts until the view detaches.
 */
package com.sylerio.guacamole.mydownloads.listing.presenters

import com.global.catchup.CatchUpAnalytics
import com.global.catchup.api.CatchupSubscriptionsModel
import com.global.core.ConnectivityManagerWrapper
import com.global.core.FileUtils
import com.global.core.IResourceProvider
import com.global.core.download.IDownloadIndicatorViewModel
import com.global.core.schedule.utils.EpisodeUtils
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.db.dao.catchup.CatchupEpisodeWithExtras
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvp.Presenter
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.CatchUpModel
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.storage.Preferences
import com.global.logger.api.crashlytics.ICrashlyticsLogger
import com.global.playback_progress.domain.EpisodePosition
import com.global.playback_progress.domain.GetEpisodeProgressUseCase
import com.sylerio.guacamole.analytics.ForegroundAnalytics
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsEpisodeActionClicked
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsEpisodeItem
import com.sylerio.guacamole.mydownloads.models.MyDownloadsShow
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.File

/**
 * The downloaded episodes of one catch-up show: plays the stored file, deletes a download (a
 * finished one after the user confirms), retries a failed one and cancels one in progress.
 */
class MyDownloadsShowPresenter(
    private val downloadsModel: IDownloadsModel,
    private val catchupSubscriptionsModel: CatchupSubscriptionsModel,
    private val streamMultiplexer: IStreamMultiplexer,
    private val foregroundAnalytics: ForegroundAnalytics,
    private val streamObservable: IStreamObservable,
    private val getEpisodeProgressUseCase: GetEpisodeProgressUseCase,
    private val schedulerProvider: SchedulerProvider,
    private val preferences: Preferences,
    private val connectivityManager: ConnectivityManagerWrapper,
    private val downloadIndicatorViewModel: IDownloadIndicatorViewModel,
    private val crashlyticsLogger: ICrashlyticsLogger,
    private val fileUtils: FileUtils,
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider,
    private val catchUpAnalytics: CatchUpAnalytics,
    private val downloadedShow: MyDownloadsShow,
) : Presenter<MyDownloadsShowPresenter.View>() {

    interface View {
        /**
         * The play and delete streams carry the tapped action with the item, but only the delete
         * handler looks at the action.
         */
        val playClicks: Observable<Pair<MyDownloadsEpisodeActionClicked, MyDownloadsEpisodeItem>>
        val deleteClicks: Observable<Pair<MyDownloadsEpisodeActionClicked, MyDownloadsEpisodeItem>>
        val downloadClicks: Observable<MyDownloadsEpisodeItem>
        /** The user confirmed deleting this finished download. */
        val deleteConfirmed: Observable<MyDownloadsEpisodeItem>
        fun showEpisodes(episodes: List<MyDownloadsEpisodeItem>)
        fun showDeleteDialog(episode: MyDownloadsEpisodeItem)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // combineLatest waits for both sources, so startWithItem("") lets rows appear before any
        // stream status arrives. A stream that is not catch-up maps to that same empty id, and
        // distinctUntilChanged drops status updates that keep the same id. switchMapSingle drops a
        // row build still running when a newer list or playing id arrives. concatMapSingle keeps
        // the rows in the order of the stored episodes.
        Observable.combineLatest(
            downloadsModel.getShowEpisodes(downloadedShow.showId),
            streamObservable.onStreamStatusChanged()
                .map { (it.streamIdentifier.id_2 as? CatchUpStreamModel)?.data?.id.orEmpty() }
                .startWithItem("")
                .distinctUntilChanged()
        ) { episodes, playingId -> episodes to playingId }
            .switchMapSingle { (episodes, playingId) ->
                Observable.fromIterable(episodes).concatMapSingle { it.toItem(playingId) }.toList()
            }
            .observeOn(schedulerProvider.main)
            .subscribeUntilDetached { view.showEpisodes(it) }

        view.playClicks.subscribeUntilDetached { (_, item) -> play(item) }

        // SHOW_DELETE_DIALOG only asks the view to confirm, and the confirmed item returns through
        // deleteConfirmed; any other action deletes at once.
        view.deleteClicks.subscribeUntilDetached { (action, item) ->
            if (action == MyDownloadsEpisodeActionClicked.SHOW_DELETE_DIALOG) view.showDeleteDialog(item)
            else downloadsModel.delete(item.episodeId, ShowType.RADIO)
        }

        view.deleteConfirmed.subscribeUntilDetached { downloadsModel.delete(it.episodeId, ShowType.RADIO) }

        // While offline, a tap on a failed row does nothing. retryFailedDownloads restarts the
        // stored failures of every show, not only this item. Any other state, such as a download
        // still running, is cancelled by deleting it.
        view.downloadClicks.subscribeUntilDetached { item ->
            when (item.downloadState) {
                DownloadState.FAILED_UNKNOWN, DownloadState.FAILED_INSUFFICIENT_SPACE ->
                    if (connectivityManager.isConnected) downloadsModel.retryFailedDownloads()
                else -> downloadsModel.delete(item.episodeId, ShowType.RADIO)
            }
        }
    }

    /**
     * The duration runs from start to end, or is zero when the end date is missing; for example,
     * 10:00 to 11:00 gives 3,600,000 ms. Only the first progress value is used, and an empty
     * progress stream falls back to an EpisodePosition with only the id and duration given. The
     * size is read from disk for each row, and File.length() gives 0 for a missing file.
     */
    private fun CatchupEpisodeWithExtras.toItem(playingId: String): Single<MyDownloadsEpisodeItem> {
        val end = endDate ?: startDate
        val duration = end.time - startDate.time
        return getEpisodeProgressUseCase(episodeId, duration)
            .first(EpisodePosition(episodeId = episodeId, durationMs = duration))
            .map {
                MyDownloadsEpisodeItem(
                    this, EpisodeUtils.getExpiry(end), duration, File(filePath).length(), it.positionMs,
                    episodeId == playingId
                )
            }
    }

    /**
     * Plays the stored file from where the user left off.
     */
    private fun play(item: MyDownloadsEpisodeItem) {
        val episode = item.episode
        // getDownloadedEpisodeUrl fails unless the episode is stored as finished. The error is
        // logged, reported as a stream error and then ended by onErrorComplete, so nothing plays.
        // The show title fills both titles, and the brand id also fills the station id. Playback
        // starts at the row's saved progress.
        downloadsModel.getDownloadedEpisodeUrl(episode.episodeId, ShowType.RADIO)
            .map { url ->
                CatchUpStreamModel(
                    CatchUpModel(
                        id = episode.episodeId,
                        title = downloadedShow.title,
                        showId = episode.showId,
                        showTitle = downloadedShow.title,
                        brandId = episode.brandId,
                        brandTitle = episode.brandName,
                        stationId = episode.brandId,
                        imageUrl = episode.imageUrl,
                        startDate = episode.startDate,
                        endDate = episode.endDate ?: episode.startDate,
                        universalLink = episode.universalLink,
                        streamUrl = url
                    ),
                    AudioPlaybackOrigin.LOCAL
                )
            }
            .observeOn(schedulerProvider.main)
            .doOnError {
                crashlyticsLogger.logException(it)
                catchUpAnalytics.streamError(episode.showId, episode.episodeId, downloadedShow.title)
            }
            .onErrorComplete()
            .toObservable()
            .subscribeUntilDetached { streamMultiplexer.playCatchUp(it, item.playProgress) }
    }
}
