/*
 * Gathers the catch-up radio features behind one interface. Schedule and episode data come from
 * the Api's catchup calls, which are converted to RxJava 3 Singles. Download operations go to the
 * downloads model, playback commands go to the stream multiplexer, and subscription state goes to
 * the subscriptions model. Impl itself holds only a CompositeDisposable for the autodownload
 * update, and it reads and writes one dialog flag through Preferences. Most methods are one-line
 * delegations. The real logic is in getBrands, the schedule mappers, getEpisodeSize and the
 * autodownload dialog flow.
 */
package com.global.catchup.api

import com.global.catchup.playback.playbar.CatchUpPlaybarStrategy
import com.global.core.analytics.data.ReferrerParameters
import com.global.core.download.DownloadingStatus
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.bff.catchup.CatchUpEpisodeDTO
import com.global.guacamole.data.bff.subsync.UpdatesResponse
import com.global.guacamole.download.DownloadItemModel
import com.global.guacamole.download.ShowDownloadItem
import com.global.guacamole.download.ShowType
import com.global.guacamole.playback.IStreamProgressObservable
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.playback.playbar.LegacyPlaybarMetadata
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamInfo
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.storage.Preferences
import com.global.guacamole.utils.DateUtils
import com.global.guacamole.utils.rx3.toRx3Single
import com.global.logger.api.android_logger.Logger
import com.global.stations.StationsModel
import com.global.user.models.ISignInUserModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Singles
import java.io.Serializable
import java.util.Date
import java8.util.Optional

/**
 * Each call either returns a lazy Rx stream or forwards a command at once. Nothing runs on the
 * Singles until a caller subscribes to them.
 */
interface CatchUpInteractor {
    fun getBrands(): Single<List<CatchUpBrand>>
    fun getScheduleDates(stationId: Int): Single<List<Date>>
    fun getFullSchedule(stationId: Int, date: Date): Single<List<CatchUpEpisodeDTO>>
    fun getEpisodeObservable(href: String): Single<CatchUpEpisodeDTO>
    fun getEpisodeSize(fileUrl: String): Single<Long>
    fun getDownloadStatus(episodeId: String): Observable<Optional<DownloadingStatus>>
    fun downloadEpisode(downloadItem: DownloadItemModel<ShowDownloadItem.CatchUpShowItem>)
    fun deleteDownload(episodeId: String)
    fun shouldShowSignInGate(): Boolean
    fun onStreamStatusChanged(): Observable<StreamStatus>
    fun <T: Serializable> play(streamInfo: StreamInfo<T>)
    fun resume()
    fun pause()
    fun seekForward()
    fun seekBack()
    fun seekTo(positionMs: Int)
    fun isSubscribed(showId: String): Observable<Boolean>
    fun subscribeTo(episode: CatchUpEpisodeDTO): Single<UpdatesResponse>
    fun unsubscribeFrom(episode: CatchUpEpisodeDTO): Single<UpdatesResponse>
    fun getDownloadedEpisodeUrl(episodeId: String): Single<String>
    fun getPlaybarMetadata(): Observable<LegacyPlaybarMetadata>
    fun getStreamProgressObservable(): Observable<IStreamProgressObservable.StreamProgressData>
    fun playLive(brandData: BrandData)
    fun playEpisode(
        streamModel: CatchUpStreamModel,
        offsetMs: Long,
        screenIdentifier: String?,
        origin: String?,
        referrerParameters: ReferrerParameters
    )
    fun shouldShowAutodownloadsDialog(): Boolean
    fun autodownloadsDialogDismissed(enable: Boolean)
    fun setAllAutodownloadsEnabled(enabled: Boolean)

    class Impl(
        private val api: Api,
        private val stationsModel: StationsModel,
        private val downloadsModel: IDownloadsModel,
        private val signinUserModel: ISignInUserModel,
        private val showSubscriptionsModel: CatchupSubscriptionsModel,
        private val streamObservable: IStreamObservable,
        private val streamProgressObservable: IStreamProgressObservable,
        private val streamMultiplexer: IStreamMultiplexer,
        private val playbarStrategy: CatchUpPlaybarStrategy,
        private val preferences: Preferences,
        private val schedulersProvider: SchedulerProvider
    ): CatchUpInteractor {

        // Each setAllAutodownloadsEnabled call assigns a new container here, so it holds only the
        // latest subscription.
        private var compositeDisposable: CompositeDisposable = CompositeDisposable()

        /**
         * Returns a list of [CatchUpBrand] objects from 2 API calls:
         * - Schedule
         * - List of Stations
         *
         * from there we extract brandIds and their corresponding logos from schedule data
         * and brandName from station ID which is the same as a brandId
         */
        override fun getBrands(): Single<List<CatchUpBrand>> {
            // A new schedule request is built on every getBrands call, because nothing is cached
            // in this class.
            val catchupBrands = api.catchup.schedule().toRx3Single()
            // singleOrError only succeeds if the stations stream emits exactly one item and then
            // completes. Emitting nothing or emitting more than one item turns the zipped Single
            // into an error.
            val brands = stationsModel.stationsObservable.singleOrError()
            // zip waits for both sources and fails if either fails. For example, schedule brands
            // with ids 1, 2 and 3 and stations with ids 1 and 3 give two CatchUpBrand values in
            // schedule order.
            return Singles.zip(catchupBrands, brands)
                .map { (schedule, brands) ->
                    schedule.brands.mapNotNull { catchupBrandDTO ->
                        // find matching brand name by brandId, in case no station exists then the brand is ignored
                        brands.find { it.id == catchupBrandDTO.brandId }?.let { brandData ->
                            CatchUpBrand(brandData, catchupBrandDTO.logoUrl)
                        }
                    }
                }
        }

        // The dates keep the order of the API response, and each one is passed through
        // DateUtils.truncateDate before it is returned.
        override fun getScheduleDates(stationId: Int): Single<List<Date>> {
            return api.catchup.scheduleBrand(stationId)
                .map { it.scheduleDates }     // first get array of scheduleDates
                .map { dates ->
                    dates.map {DateUtils.truncateDate(it.date)}    // then truncate dates
                }.toRx3Single()
        }

        // Fetches the same brand schedule as getScheduleDates, then takes the first schedule date
        // that DateUtils.isSameDay matches to the requested date. Only that entry's episodes are
        // returned.
        override fun getFullSchedule(stationId: Int, date: Date): Single<List<CatchUpEpisodeDTO>> {
            return api.catchup.scheduleBrand(stationId)
                .map { it.scheduleDates }    // first get array of scheduleDates
                .map { it.firstOrNull { scheduleDate ->         // get scheduleDate matching the date param
                    DateUtils.isSameDay(scheduleDate.date, date) }
                }
                .map { it.episodes }         // get episodes for that date
                .toRx3Single()
        }

        // Makes a direct API lookup by href with no local cache.
        override fun getEpisodeObservable(href: String): Single<CatchUpEpisodeDTO> {
            return api.catchup.episode(href).toRx3Single()
        }

        // Turns the Content-Length header of the episodeHeaders response into a size. For example,
        // a header of 52428800 gives 52428800L, and a missing header gives 0L. A non-numeric value
        // throws inside map, so the Single fails with that exception.
        override fun getEpisodeSize(fileUrl: String): Single<Long> {
            return api.catchup.episodeHeaders(fileUrl)
                .map { response ->
                    response.headers()[CONTENT_LENGTH_HEADER]?.toLong() ?: 0L
                }.toRx3Single()
        }

        // Every download call in this class passes ShowType.RADIO, so status, delete and URL
        // lookups all use the same key space as downloadEpisode.
        override fun getDownloadStatus(episodeId: String): Observable<Optional<DownloadingStatus>> {
            return downloadsModel.getDownloadStatus(episodeId, ShowType.RADIO)
        }

        override fun downloadEpisode(downloadItem: DownloadItemModel<ShowDownloadItem.CatchUpShowItem>) {
            // Hands the whole item to the downloads model; the episode id and type come from the
            // item itself.
            downloadsModel.download(downloadItem)
        }

        override fun deleteDownload(episodeId: String) {
            downloadsModel.delete(episodeId, ShowType.RADIO)
        }

        override fun shouldShowSignInGate(): Boolean = signinUserModel.shouldShowSignInGate()

        override fun onStreamStatusChanged(): Observable<StreamStatus> {
            return streamObservable.onStreamStatusChanged()
        }

        // Playback controls are forwarded unchanged to the multiplexer, which owns the player
        // state; these methods return nothing and report no outcome.
        override fun <T: Serializable> play(streamInfo: StreamInfo<T>) {
            streamMultiplexer.play(streamInfo)
        }

        override fun resume() {
            streamMultiplexer.resume()
        }

        override fun pause() {
            streamMultiplexer.pause()
        }

        override fun seekForward() {
            streamMultiplexer.seekForward()
        }

        override fun seekBack() {
            streamMultiplexer.seekBack()
        }

        override fun seekTo(positionMs: Int) {
            streamMultiplexer.seekTo(positionMs)
        }

        // Returns an Observable rather than a Single, so callers can keep listening for later
        // subscription changes.
        override fun isSubscribed(showId: String): Observable<Boolean> {
            return showSubscriptionsModel.isSubscribed(showId)
        }

        // Subscriptions are keyed by the episode's showId, so subscribing from any episode of a
        // show subscribes the whole show.
        override fun subscribeTo(episode: CatchUpEpisodeDTO): Single<UpdatesResponse> {
            return showSubscriptionsModel.subscribeTo(episode.showId)
        }

        override fun unsubscribeFrom(episode: CatchUpEpisodeDTO): Single<UpdatesResponse> {
            return showSubscriptionsModel.unsubscribeFrom(episode.showId)
        }

        override fun getDownloadedEpisodeUrl(episodeId: String): Single<String> {
            return downloadsModel.getDownloadedEpisodeUrl(episodeId, ShowType.RADIO)
        }

        // Playbar metadata comes only from the catch-up strategy, not from the multiplexer.
        override fun getPlaybarMetadata(): Observable<LegacyPlaybarMetadata> {
            return playbarStrategy.getMetadata()
        }

        override fun getStreamProgressObservable(): Observable<IStreamProgressObservable.StreamProgressData> {
            return streamProgressObservable.getStreamProgressObservable()
        }

        override fun playLive(brandData: BrandData) {
            streamMultiplexer.playLive(brandData)
        }

        // The offset and analytics fields go to playCatchUp as they are; nothing is checked here.
        override fun playEpisode(
            streamModel: CatchUpStreamModel,
            offsetMs: Long,
            screenIdentifier: String?,
            origin: String?,
            referrerParameters: ReferrerParameters
        ) {
            streamMultiplexer.playCatchUp(streamModel, offsetMs, screenIdentifier, origin, referrerParameters)
        }

        // Returns true until autodownloadsDialogDismissed has stored the shown flag.
        override fun shouldShowAutodownloadsDialog(): Boolean {
            return shouldShowAutodownloadsDialog(preferences)
        }

        // The flag is stored first and synchronously, so the dialog stays hidden even if the bulk
        // update below fails or is still running.
        override fun autodownloadsDialogDismissed(enable: Boolean) {
            autodownloadsDialogDismissed(preferences)
            setAllAutodownloadsEnabled(enable)
        }

        // Returns at once. The database update runs on the background scheduler, and its result is
        // only logged, including the number of rows changed.
        override fun setAllAutodownloadsEnabled(enabled: Boolean) {
            compositeDisposable = CompositeDisposable(
                showSubscriptionsModel.setAllAutodownloadsEnabled(enabled)
                .doOnSuccess{ rowsUpdated ->
                    LOG.d("Set all shows autodownload option as $enabled success. Updated $rowsUpdated DB rows.")
                }
                .doOnError { error ->
                    LOG.e("Set all shows autodownload option as $enabled error: $error")
                }
                .subscribeOn(schedulersProvider.background)
                .subscribe()
            )
        }

        // Negates the stored flag, so a value of false means the dialog is still due.
        private fun shouldShowAutodownloadsDialog(preferences: Preferences) = !preferences.catchupAutodownloadsDialogShown.get()

        // Writing true here is the only place this flag is set.
        private fun autodownloadsDialogDismissed(preferences: Preferences) {
            preferences.catchupAutodownloadsDialogShown.put(true)
        }
    }

    companion object {
        /**
         * Used by getEpisodeSize; the lookup on the response headers uses this exact string.
         */
        private const val CONTENT_LENGTH_HEADER = "Content-Length"
        /**
         * Shared by every Impl instance for the autodownload success and error logs.
         */
        val LOG = Logger.create(CatchUpInteractor::class)
    }

}
