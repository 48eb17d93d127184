/*
 * Builds the setup block for the episode screen's MviCore. Intents resolve into actions, and each
 * action's processor returns an Observable of reducers that MviCore applies to EpisodeState. A
 * load fetches the episode by href, then combines the show's subscription flag with the episode's
 * download status, emitting a fresh reducer whenever either changes. Play, subscribe, unsubscribe,
 * download and delete read the episode from the current state and emit nothing until one has
 * loaded. The gate flags and the auto-download flag are one-shot: the view reacts, then sends
 * intents that clear them.
 */
package com.global.catchup.views.episodedetail

import com.global.catchup.CatchUpAnalytics
import com.global.catchup.api.CatchUpInteractor
import com.global.core.ConnectivityManagerWrapper
import com.global.core.ConnectivityStatus
import com.global.core.IForegroundAnalytics
import com.global.core.IResourceProvider
import com.global.core.analytics.data.ReferrerParameters
import com.global.core.download.DownloadingStatus
import com.global.corecontracts.error.rx3.MviErrorHandler
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.BrandData
import com.global.guacamole.brand.BrandDescription
import com.global.guacamole.data.bff.catchup.CatchUpEpisodeDTO
import com.global.guacamole.data.bff.catchup.CatchUpEpisodeDTO.SubscriptionState
import com.global.guacamole.download.DownloadItemModel
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.EpisodeDownloadItem
import com.global.guacamole.download.ShowDownloadItem
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvi3.MviCore
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.CatchUpModel
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.storage.Preferences
import com.global.guacamole.types.NetworkException
import com.global.guacamole.utils.time.TimeUtils
import com.global.layout.LayoutsAnalytics
import com.global.stations.StationsModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Date

/**
 * Each processor emits functions from the current state to the next, not states.
 */
private typealias Reducer = (EpisodeState) -> EpisodeState

/**
 * The catch-up episode screen's rules: the episode loads with its show's subscription and its
 * download; play prefers the downloaded file; subscribing, unsubscribing and downloading ask a
 * signed-out user to sign in first; the first subscription asks once whether to auto-download.
 */
class EpisodeMviCoreFactory(
    private val getEpisodeHref: () -> String,
    private val getShowId: () -> String,
    private val getOrigin: () -> String,
    private val localizationModel: ILocalizationModel,
    private val catchUpInteractor: CatchUpInteractor,
    private val foregroundAnalytics: IForegroundAnalytics,
    private val catchUpAnalytics: CatchUpAnalytics,
    private val preferences: Preferences,
    private val connectivityManagerWrapper: ConnectivityManagerWrapper,
    private val errorHandler: MviErrorHandler,
    private val schedulers: SchedulerProvider,
    private val messageBus: IMessageBus,
    private val res: IResourceProvider,
    private val sideEffects: EpisodeSideEffects,
    private val stationsModel: StationsModel,
    private val timeUtils: TimeUtils,
    private val layoutsAnalytics: LayoutsAnalytics,
    private val referrerParameters: ReferrerParameters
) {

    /**
     * Returns the block rather than running it, so the caller applies it to its own MviCore.
     */
    fun create(): MviCore<EpisodeState, EpisodeIntent, EpisodeAction>.() -> Unit = {
        registerIntentResolvers {
            // A load starts with loading on and the error cleared, or with only the spinner for
            // pull to refresh. It sets the title as a side effect and checks the subscription by
            // the given show id, or by the episode's own show id when that is empty. Failures
            // become an error-kind reducer through the error handler's retryAndEmitValue.
            resolver<EpisodeIntent.InitialIntent> { EpisodeAction.GetDataAction() }
            resolver<EpisodeIntent.RetryClicked> { EpisodeAction.GetDataAction() }
            resolver<EpisodeIntent.PullToRefreshIntent> { EpisodeAction.GetDataAction(fromRefresh = true) }
            resolver<EpisodeIntent.PlayClicked> { EpisodeAction.PlayAction }
            resolver<EpisodeIntent.SubscribeClicked> { EpisodeAction.SubscribeAction }
            resolver<EpisodeIntent.UnsubscribeClicked> { EpisodeAction.UnsubscribeAction }
            resolver<EpisodeIntent.DownloadClicked> { EpisodeAction.DownloadAction }
            resolver<EpisodeIntent.DeleteClicked> { EpisodeAction.DeleteAction() }
            // Cancel and delete both go to the one delete processor.
            resolver<EpisodeIntent.CancelClicked> { EpisodeAction.DeleteAction(cancelled = true) }
            // The sequential processors clear the gate flags and the dialog flag; a dialog answer
            // also tells the interactor whether to enable auto-downloads, true only for accept.
            resolver<EpisodeIntent.SignInDisplayed> { EpisodeAction.SignInDisplayedAction }
            resolver<EpisodeIntent.AutodownloadsDialogAccepted> { EpisodeAction.AutodownloadsDialogDismissedAction(enable = true) }
            resolver<EpisodeIntent.AutodownloadsDialogCanceled> { EpisodeAction.AutodownloadsDialogDismissedAction() }
        }

        applyRxProcessor<EpisodeAction.GetDataAction> { action, _ ->
            catchUpInteractor.getEpisodeObservable(getEpisodeHref())
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .doOnSuccess { sideEffects.setTitle(it.title) }
                .toObservable()
                .switchMap { episode ->
                    Observable.combineLatest(
                        catchUpInteractor.isSubscribed(getShowId().ifEmpty { episode.showId }),
                        catchUpInteractor.getDownloadStatus(episode.id)
                    ) { subscribed, download -> loadedReducer(episode, subscribed, download.orElse(null)) }
                        .observeOn(schedulers.main)
                }
                .compose(errorHandler.retryAndEmitValue<Reducer, Reducer> { error ->
                    { it.copy(error = NetworkException(error).kind, loading = false, refreshing = false) }
                })
                .startWithItem { if (action.fromRefresh) it.copy(refreshing = true) else it.copy(loading = true, error = null) }
        }

        applyRxProcessor<EpisodeAction.PlayAction> { _, state ->
            val episode = state.episode ?: return@applyRxProcessor Observable.empty()
            // The model pointing at the remote file is built first and kept as the fallback.
            episode.brandAndStation().flatMap { (brand, stationId) ->
                val remote = CatchUpStreamModel(episode.toCatchUpModel(brand, stationId))
                // A downloaded copy wins: its url replaces the stream url and the origin becomes
                // LOCAL, and if no local url is found the remote model plays. Playback starts at
                // position 0, and any error leaves the state unchanged.
                catchUpInteractor.getDownloadedEpisodeUrl(episode.id)
                    .map { remote.copy(model = remote.model.copy(streamUrl = it), origin = AudioPlaybackOrigin.LOCAL) }
                    .onErrorReturnItem(remote)
            }
                .observeOn(schedulers.main)
                .doOnSuccess { catchUpInteractor.playEpisode(it, 0L, SCREEN_IDENTIFIER, getOrigin(), referrerParameters) }
                .toObservable()
                .map<Reducer> { { it.copy(isPlaying = true) } }
                .onErrorReturnItem { it }
        }

        applyRxProcessor<EpisodeAction.SubscribeAction> { _, state ->
            val episode = state.episode ?: return@applyRxProcessor Observable.empty()
            // When the interactor asks for the gate, only the flag is set and no subscription is
            // made.
            if (catchUpInteractor.shouldShowSignInGate()) return@applyRxProcessor Observable.just<Reducer> { it.copy(showSignInGateSubscribe = true) }
            catchUpInteractor.subscribeTo(episode)
                .observeOn(schedulers.main)
                .toObservable()
                .map<Reducer> {
                    // Checked inside map, so the interactor is asked only once subscribeTo yields
                    // a result; a failure keeps the state unchanged.
                    val askAutodownloads = catchUpInteractor.shouldShowAutodownloadsDialog()
                    ({ it.copy(subscribeState = SubscriptionState.SUBSCRIBED, showAutodownloadsDialog = askAutodownloads) })
                }
                .onErrorReturnItem { it }
        }

        applyRxProcessor<EpisodeAction.UnsubscribeAction> { _, state ->
            val episode = state.episode ?: return@applyRxProcessor Observable.empty()
            if (catchUpInteractor.shouldShowSignInGate()) return@applyRxProcessor Observable.just<Reducer> { it.copy(showSignInGateUnsubscribe = true) }
            // On success the state says unsubscribed; a failure keeps it as it was.
            catchUpInteractor.unsubscribeFrom(episode)
                .observeOn(schedulers.main)
                .toObservable()
                .map<Reducer> { { it.copy(subscribeState = SubscriptionState.UNSUBSCRIBED) } }
                .onErrorReturnItem { it }
        }

        applyRxProcessor<EpisodeAction.DownloadAction> { _, state ->
            val episode = state.episode ?: return@applyRxProcessor Observable.empty()
            if (catchUpInteractor.shouldShowSignInGate()) return@applyRxProcessor Observable.just<Reducer> { it.copy(showSignInGateDownload = true) }
            // Read once when the action starts. Example: on a non-Wi-Fi connection with metered
            // downloads off, waiting is true and the view says it waits for Wi-Fi; on Wi-Fi it is
            // false.
            val waiting = connectivityManagerWrapper.status == ConnectivityStatus.NON_WIFI && !preferences.downloadOverMeteredNetwork.get()
            // The download is queued only after the brand and picked station resolve; a failure
            // anywhere sets downloadError, which the view shows as the download error text.
            episode.brandAndStation()
                .observeOn(schedulers.main)
                .map { (brand, stationId) -> catchUpInteractor.downloadEpisode(episode.toDownloadItem(brand, stationId)) }
                .toObservable()
                .map<Reducer> { { it.copy(isWaitingForUnmeteredNetwork = waiting, downloadError = false) } }
                .onErrorReturnItem { it.copy(downloadError = true) }
        }

        applyRxProcessor<EpisodeAction.DeleteAction> { _, state ->
            val episode = state.episode ?: return@applyRxProcessor Observable.empty()
            // deleteDownload runs on the main scheduler; the reducer then drops the download
            // status and the waiting flag, so the view falls back to the NONE buttons.
            Single.fromCallable { catchUpInteractor.deleteDownload(episode.id) }
                .subscribeOn(schedulers.main)
                .toObservable()
                .map<Reducer> { { it.copy(downloadStatus = null, isWaitingForUnmeteredNetwork = false) } }
        }

        applySequentialProcessor<EpisodeAction.SignInDisplayedAction> {
            { it.copy(showSignInGateDownload = false, showSignInGateSubscribe = false, showSignInGateUnsubscribe = false) }
        }

        applySequentialProcessor<EpisodeAction.AutodownloadsDialogDismissedAction> { action ->
            catchUpInteractor.autodownloadsDialogDismissed(action.enable)
            ({ it.copy(showAutodownloadsDialog = false) })
        }
    }

    /**
     * Example: a PUBLISHED episode with a DONE download becomes available and deletable; any other
     * download state, or none, leaves it not deletable. Loading, refreshing and error are all
     * cleared.
     */
    private fun loadedReducer(episode: CatchUpEpisodeDTO, subscribed: Boolean, download: DownloadingStatus?): Reducer = {
        it.copy(
            episode = episode,
            isEpisodeAvailable = episode.status == CatchUpEpisodeDTO.StatusType.PUBLISHED,
            subscribeState = if (subscribed) SubscriptionState.SUBSCRIBED else SubscriptionState.UNSUBSCRIBED,
            downloadStatus = download,
            downloadCanBeDeleted = download?.downloadState == DownloadState.DONE,
            error = null,
            loading = false,
            refreshing = false
        )
    }

    /** The episode's brand, and the brand's station that the listener picked (a show's station is its brand's). */
    private fun CatchUpEpisodeDTO.brandAndStation(): Single<Pair<BrandData, Int>> =
        stationsModel.getBrandData(brandId).flatMap { brand ->
            localizationModel.getCurrentLocalizationIdObservable(brand).firstOrError().map { brand to it }
        }

    /**
     * The episode title also fills the show title, both dates are the current time, and the
     * screen's href is the universal link.
     */
    private fun CatchUpEpisodeDTO.toCatchUpModel(brand: BrandData, stationId: Int) = CatchUpModel(
        id = id, title = title, showId = showId, showTitle = title, brandId = brand.id, brandTitle = brand.brandName, stationId = stationId,
        imageUrl = imageUrl, startDate = Date(), endDate = Date(), universalLink = getEpisodeHref(), streamUrl = fileUrl
    )

    /**
     * The brand name also fills the station name slot and the show description is empty; the item
     * expires and is saved under the episode id.
     */
    private fun CatchUpEpisodeDTO.toDownloadItem(brand: BrandData, stationId: Int) = DownloadItemModel(
        ShowDownloadItem.CatchUpShowItem(showId, BrandDescription(brand.id, brand.brandName, brand.theme), brand.brandName, title, imageUrl, ""),
        EpisodeDownloadItem(
            episodeId = id, href = getEpisodeHref(), startDate = Date(), title = title, pubDate = null, extPubDate = null,
            remoteUrl = fileUrl, imageUrl = imageUrl, filename = id, expires = true, stationId = stationId, showId = showId, showTitle = title,
            universalLink = getEpisodeHref()
        )
    )

    private companion object {
        // Passed to playEpisode as the screen playback started from.
        const val SCREEN_IDENTIFIER = "catchup_episode"
    }
}
