/*
 * Drives an episode detail screen: it loads one episode by href, falling back to locally stored
 * data when the fetch fails, and shares that one result across the Rx pipelines built in onAttach.
 * Each input from the View (play, download, dialog, delete and show-link clicks) becomes a
 * pipeline that calls the player, the downloads model or the navigator. Each subscription is
 * registered through subscribeUntilDetached or clearOnDetached, so it is tied to the view's
 * attachment. Downloads pass a sign-in gate and are queued in a BehaviorSubject, then split by
 * network type into a metered-network dialog or the real download. Several view updates wait until
 * the view's transition-end Single has succeeded.
 */
package com.global.podcasts.impl.views.episodedetail

import com.global.core.ConnectivityManagerWrapper
import com.global.core.ConnectivityStatus
import com.global.core.analytics.data.ReferrerParameters
import com.global.core.download.IDownloadIndicatorViewModel
import com.global.core.view.LoadingView
import com.global.corecontracts.error.rx3.IErrorHandler
import com.global.corecontracts.home.IPodcastsRepo
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.error.ErrorView
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.guacamole.download.DownloadItemModel
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.EpisodeDownloadItem
import com.global.guacamole.download.ShowDownloadItem
import com.global.guacamole.download.ShowType
import com.global.guacamole.mvp.IView
import com.global.guacamole.mvp.Presenter
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.PlaybackTrigger
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.storage.Preferences
import com.global.guacamole.utils.DateUtils
import com.global.guacamole.utils.kotlin.map
import com.global.guacamole.utils.rx3.filterPair
import com.global.guacamole.utils.rx3.mapPair
import com.global.guacamole.utils.time.TimeUtils
import com.global.layout.LayoutsAnalytics
import com.global.navigation.subscribeWithNavigation
import com.global.podcasts.api.domain.FetchPodcastEpisodeDataUseCase
import com.global.podcasts.api.models.Episode
import com.global.podcasts.api.models.mapToStreamModel
import com.global.podcasts.impl.PodcastsAnalytics
import com.global.podcasts.impl.getDownloadedDataIfExists
import com.global.podcasts.impl.toDataCategoryItems
import com.global.podcasts.impl.domain.GetLocalEpisodeDataUseCase
import com.global.podcasts.impl.domain.GetLocalPodcastDataUseCase
import com.global.podcasts.impl.domain.episodeHrefToId
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.SingleSubject
import java8.util.Optional

/**
 * Presenter for a single episode identified by href; every collaborator is injected, and its only
 * mutable state is the download queue subject and the autoplay flag.
 */
internal class PodcastEpisodePresenter(
    private val href: String,
    private val fetchPodcastEpisodeDataUseCase: FetchPodcastEpisodeDataUseCase,
    private val podcastsRepo: IPodcastsRepo,
    private val schedulers: SchedulerProvider,
    private val podcastAnalytics: PodcastsAnalytics,
    private val layoutsAnalytics: LayoutsAnalytics,
    private val errorHandler: IErrorHandler,
    private var mStreamObservable: IStreamObservable,
    private val player: IStreamMultiplexer,
    private val downloadsModel: IDownloadsModel,
    private val connectivityManager: ConnectivityManagerWrapper,
    private val preferences: Preferences,
    private val referrerParameters: ReferrerParameters,
    private val downloadIndicatorViewModel: IDownloadIndicatorViewModel,
    private val timeUtils: TimeUtils,
    private val navigator: INavigator,
    private val featureFlagProvider: FeatureFlagProvider,
    private val getLocalEpisodeDataUseCase: GetLocalEpisodeDataUseCase,
    private val getLocalPodcastDataUseCase: GetLocalPodcastDataUseCase
) : Presenter<PodcastEpisodePresenter.View>() {
    // Episode queued for download once the sign-in gate has been passed
    private val downloadItemSubject: BehaviorSubject<Optional<Pair<Episode, DownloadState>>> =
        BehaviorSubject.create()

    /**
     * A field rather than a local, so the automatic resume fires once per presenter instance even
     * if the view detaches, reattaches and the episode is fetched again.
     */
    private var autoplayOnFirstLaunch = true

    override fun onAttach(view: View) {
        // Filled in when the episode arrives and read later by playPodcast; it stays null until
        // then.
        var episodeScreenIdentifier: String? = null
        view.setLoading(true)

        // The fetch is converted to an Observable and shared with replay(1).refCount(1): later
        // subscribers get the cached episode instead of a new request, and the upstream is only
        // dropped when every subscriber has disposed.
        val episode = fetchPodcastEpisodeDataUseCase(href)
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.main)
            .doOnEvent { _, _ -> view.setLoading(false) }
            .onErrorResumeNext {
                // Fallback to stored data, keyed by the id derived from the href; errors from this
                // fallback go on to the error handler below.
                getLocalEpisodeDataUseCase.invoke(href.episodeHrefToId())
            }
            .compose(
                errorHandler.handleErrorsSingle(
                    { view.showNetworkError() },
                    { view.showDataError() })
            )
            .toObservable()
            .doOnNext {
                // Autoplay only triggers for an episode with a saved position, e.g. offsetMs 30000
                // autoplays once, while offsetMs 0 never does.
                if (it.offsetMs > 0 && autoplayOnFirstLaunch) {
                    autoplayOnFirstLaunch = false
                    view.autoPlay()
                }
            }
            .doOnNext { podcastAnalytics.episodeViewed(it.id, it.show.id, it.title) }
            .replay(1)
            .refCount(1)

        // Subscribes first, so the screen identifier is set from the same replayed emission before
        // any play click can use it.
        subscribeUntilDetached(episode) {
            episodeScreenIdentifier = it.screenIdentifier
            layoutsAnalytics.screenViewEventTrack(it.screenIdentifier, referrerParameters)
        }


        // Loads the parent show for each episode emission, falling back to local podcast data
        // looked up with the episode's id.
        val show = episode
            .doOnDispose { view.hideError() }
            .flatMapSingle { ep ->
                podcastsRepo.getPodcastData(ep.show.link.href)
                    .subscribeOn(schedulers.background)
                    .onErrorResumeNext { getLocalPodcastDataUseCase.invoke(ep.id) }
                    .compose(
                        errorHandler.handleErrorsSingle(
                            { view.showNetworkError() },
                            { view.showDataError() })
                    )
            }



        // Nothing is rendered until the transition-end Single succeeds; after that the cached
        // episode is replayed to the view.
        val podcast = view.transitionEndSubject.flatMapObservable { episode }

        subscribeUntilDetached(podcast) {
            view.show(it)
            view.hideError()
            view.setDownloadViewVisibility(it.fileSize.isNotBlank())

            // When offline, the download section is hidden even if the episode has a file size.
            connectivityManager.isConnected.let {
                if (!it) view.hideDownloadSection()
            }
        }

        // switchMap drops a still-pending lookup when play is clicked again; each click zips the
        // current episode and show into a stream model and pairs it with the click's trigger.
        val startPlaying = view.playClicked.switchMap {
            Observable.zip(
                episode,
                show,
                { ep, show ->
                    ep.mapToStreamModel(
                        show.author,
                        show.hasAds,
                        ep.offsetMs,
                        timeUtils
                    )
                }).getDownloadedDataIfExists(downloadsModel).map { podcast -> podcast to it }
        }.observeOn(schedulers.background)

        // playStarting is observed on the background scheduler, so playPodcast runs off the main
        // thread.
        subscribeUntilDetached(startPlaying) {
            player.playPodcast(
                it.first,
                episodeScreenIdentifier,
                referrerParameters, it.second
            )
        }


        // Combines the player's current stream with this episode's id into a Boolean "this episode
        // is playing", e.g. a status for another episode yields false and shows the play button.
        val playStateChanged = Observable.combineLatest(
            mStreamObservable.onStreamStatusChanged(),
            episode.map { it.id },
            isEpisodePlaying()
        )
            .distinctUntilChanged()
            .switchMapSingle {
                // Each value is held until the transition has ended, so play controls are not
                // toggled during the screen animation.
                view.transitionEndSubject.map { _ -> it }
            }
            .observeOn(schedulers.main)

        subscribeUntilDetached(playStateChanged) {
            if (it) view.hidePlay() else view.showPlay()
        }

        subscribeUntilDetached(episode.subscribeOn(schedulers.background)) {
            view.bindDownloadIndicatorViewModel(it.id, downloadIndicatorViewModel)
        }

        // States in which a download click starts a download.
        val downloadsApplicableStates = listOf(
            DownloadState.NONE,
            DownloadState.PAUSED
        )

        // States in which a download click deletes straight away, with no confirmation dialog.
        val deletableStates = listOf(
            DownloadState.PENDING,
            DownloadState.FAILED_UNKNOWN,
            DownloadState.FAILED_INSUFFICIENT_SPACE,
            DownloadState.RUNNING
        )

        // An offline click on a downloadable episode only shows a snackbar; the episode's state is
        // read at click time.
        val itemClickedWithNoConnectivity = view.downloadClicked
            .filter { connectivityManager.status == ConnectivityStatus.NO_CONNECTION }
            .switchMapSingle { episode.firstOrError() }
            .filter { downloadsApplicableStates.contains(it.downloadState()) }


        subscribeUntilDetached(itemClickedWithNoConnectivity) { view.showSnackbar() }


        // A dialog confirmation first stores the metered-network preference, then re-enters this
        // same path as a fresh click.
        val episodeToDownload = Observable.merge(
            view.downloadClicked,
            view.downloadDialogClicks.doOnNext { preferences.downloadOverMeteredNetwork.put(true) })
            .filter { connectivityManager.status != ConnectivityStatus.NO_CONNECTION }
            .switchMapSingle {
                // The state is captured at click time and paired with the episode; the queue stage
                // filters on this captured state.
                episode.firstOrError().subscribeOn(schedulers.background).map {
                    it to downloadIndicatorViewModel.getStateForEpisode(it.id)
                }
            }

        subscribeUntilDetached(episodeToDownload.filterPair { _, state -> downloadsApplicableStates.contains(state) }) {
            // Only after sign-in is the pair pushed into the queue subject, which feeds both the
            // dialog path and the download path below.
            view.showSignInGate { downloadItemSubject.onNext(Optional.of(it)) }
        }

        // Rereads the live download state, so an item whose state changed since it was queued is
        // dropped here.
        val queuedDownloadItemClicked = downloadItemSubject.filter { it.isPresent }
            .switchMapSingle { episode.firstOrError() }
            .filter { downloadsApplicableStates.contains(it.downloadState()) }

        // Reached only when connected on a non-Wi-Fi network without the metered preference; the
        // download path rejects exactly this case, so one queued item triggers either the dialog
        // or the download.
        val showDownloadDialog = queuedDownloadItemClicked.filterOverMeteredNetwork()
            .subscribeOn(schedulers.background).observeOn(schedulers.main)
        subscribeUntilDetached(showDownloadDialog) {
            if (view.hasAccessToPremiumFeatures()) {
                view.showDownloadOverMobileNetworkDialog()
                // Clears the queue so the BehaviorSubject will not replay the stale item;
                // confirming the dialog sends the click through sign-in again with the preference
                // now true.
                downloadItemSubject.onNext(Optional.empty())
            }
        }

        // Unlike the dialog path, this uses the state captured at click time rather than rereading
        // it.
        val queuedDownloadItems = downloadItemSubject
            .filter { it.isPresent && downloadsApplicableStates.contains(it.get().second) }
            .map { it.get().first }

        // Passes on Wi-Fi, or on a non-Wi-Fi network once the preference is set; then loads the
        // show and builds the download model.
        val podcastAndEpisodes = queuedDownloadItems
            .filterDownloadItemState()
            .switchMapSingle {
                podcastsRepo.getPodcastData(it.show.link.href)
                    .subscribeOn(schedulers.background)
                    .map { podcast -> mapToDownloadModel(podcast, it) }
            }
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.background)


        // After handing the item to the downloads model, the queue is emptied so a later
        // subscriber is not replayed the same item.
        subscribeUntilDetached(podcastAndEpisodes) {
            downloadsModel.download(it)
            downloadItemSubject.onNext(Optional.empty())
        }

        // A click on a fully downloaded episode asks for confirmation instead of deleting.
        val episodeToDelete = view.downloadClicked
            .switchMapSingle { episode.firstOrError().subscribeOn(schedulers.background).map { it to downloadIndicatorViewModel.getStateForEpisode(it.id) } }
            .filterPair { _, state -> state == DownloadState.DONE }
            .mapPair { first, _ -> first }
            .subscribeOn(schedulers.background).observeOn(schedulers.main)

        subscribeUntilDetached(episodeToDelete) {
            view.showDeleteEpisodeDialog(it)
        }

        // A click while pending, running or failed deletes the item immediately on the background
        // scheduler.
        val itemsToDelete = view.downloadClicked
            .switchMapSingle { episode.firstOrError().subscribeOn(schedulers.background).map { it to downloadIndicatorViewModel.getStateForEpisode(it.id) } }
            .filterPair { _, state -> state in deletableStates }
            .mapPair { first, _ -> first }
            .subscribeOn(schedulers.background).observeOn(schedulers.background)

        subscribeUntilDetached(itemsToDelete) {
            downloadsModel.delete(it.id, ShowType.PODCAST)
        }

        // Confirmation from the delete dialog carries the episode to remove.
        val itemsToDeleteDialog = view.deleteDialogClicks.subscribeOn(schedulers.background)
            .observeOn(schedulers.background)

        subscribeUntilDetached(itemsToDeleteDialog) {
            downloadsModel.delete(it.id, ShowType.PODCAST)
        }

        val intent = view
            .showLinkClicked

        // Link clicks pass only while the feature flag is on; defaultIfEmpty gives false if the
        // flag source completes without emitting. Because combineLatest re-emits the last click
        // whenever the flag emits, that click can be replayed when the flag changes.
        val show2Intent = Observable
            .combineLatest(
                featureFlagProvider.observeState(Feature.NAVIGATION_FROM_PODCAST_EPISODE_FLAG)
                    .defaultIfEmpty(false),
                intent,
                { isEnabled, link -> isEnabled to link })

        clearOnDetached(
            show2Intent.subscribeOn(schedulers.background)
                .observeOn(schedulers.background)
                .filter { it.first }
                .map { it.second }.subscribeWithNavigation(navigator))
    }

    /**
     * Keeps only items for which, at this moment, the device is connected, on a non-Wi-Fi network
     * and has not allowed metered downloads.
     */
    private fun <T : Any> Observable<T>.filterOverMeteredNetwork(): Observable<T> = this
        .filter { connectivityManager.isConnected }
        .filter { connectivityManager.status == ConnectivityStatus.NON_WIFI }
        .filter { !preferences.downloadOverMeteredNetwork.get() }

    private fun <T : Any> Observable<T>.filterDownloadItemState(): Observable<T> = this
        .filter { connectivityManager.isConnected }
        .filter {
            // && binds tighter than ||, so Wi-Fi always passes and non-Wi-Fi passes only with the
            // stored preference set.
            connectivityManager.status == ConnectivityStatus.WIFI
                    || connectivityManager.status == ConnectivityStatus.NON_WIFI && preferences.downloadOverMeteredNetwork.get()
        }


    /**
     * Reads the live download state for this episode from the indicator view model.
     */
    private fun Episode.downloadState(): DownloadState {
        return downloadIndicatorViewModel.getStateForEpisode(id)
    }

    /**
     * Releases the download indicator view model before the base class handles the rest of detach.
     */
    override fun onDetach(view: View) {
        downloadIndicatorViewModel.detach()
        super.onDetach(view)
    }

    /**
     * Combiner for the play-state stream: true when the current stream is a podcast whose episode
     * id equals this screen's episode id.
     */
    private fun isEpisodePlaying(): BiFunction<StreamStatus, String, Boolean> {
        return BiFunction<StreamStatus, String, Boolean> { streamStatus, episodeId ->
            streamStatus.episodeIdOrEmpty() == episodeId
        }
    }

    private fun StreamStatus.episodeIdOrEmpty(): String {
        // Any stream that is not a PodcastStreamModel, or has no identifier, yields an empty id.
        return (streamIdentifier?.id as? PodcastStreamModel)?.model?.id.orEmpty()
    }


    /**
     * Builds the download request from the loaded show and the episode; creation seconds become a
     * date, the hours-and-minutes duration becomes milliseconds, and the episode id is passed in
     * two positions.
     */
    private fun mapToDownloadModel(
        show: Podcast,
        episode: Episode
    ): DownloadItemModel<ShowDownloadItem.PodcastShowItem> {
        val downloadsModel = show.run {
            DownloadItemModel(
                ShowDownloadItem.PodcastShowItem(
                    id,
                    link.href,
                    title,
                    author,
                    imageUrl,
                    description,
                    categories.toDataCategoryItems()
                ),
                episode.run {
                    EpisodeDownloadItem(
                        id,
                        link.href,
                        DateUtils.createDateFromEpochSeconds(created),
                        null,
                        title,
                        author,
                        isExplicit,
                        description,
                        enclosureLength.toLong(),
                        timeUtils.parseHoursAndMinutesDurationToMillis(duration),
                        pubDate,
                        extendedPubDate,
                        enclosureUrl,
                        imageUrl,
                        id,
                        universalLink = universalLink,
                        nextContentLink = nextContentLink
                    )
                }
            )
        }
        return downloadsModel
    }

    /**
     * Contract the screen must provide: click streams and dialog subjects the presenter subscribes
     * to, and commands to render the episode, toggle controls and show dialogs.
     */
    interface View : IView, ErrorView, LoadingView {
        val playClicked: Observable<PlaybackTrigger>
        /**
         * Must succeed once the entry transition ends; until then the episode and play-state
         * updates stay held back.
         */
        val transitionEndSubject: SingleSubject<Unit>
        fun show(episode: Episode)
        val downloadClicked: Observable<Unit>
        val downloadDialogClicks: PublishSubject<Unit>
        val deleteDialogClicks: PublishSubject<Episode>
        fun hideDownloadSection()
        fun showSnackbar()
        fun showDownloadOverMobileNetworkDialog()
        fun hasAccessToPremiumFeatures(): Boolean
        /**
         * The callback runs only after authentication and queues the pending download.
         */
        fun showSignInGate(onAuthenticated: () -> Unit)
        fun showPlay()
        fun hidePlay()
        fun setDownloadViewVisibility(isVisible: Boolean)
        fun bindDownloadIndicatorViewModel(
            episodeId: String,
            viewModel: IDownloadIndicatorViewModel
        )


        fun showDeleteEpisodeDialog(episode: Episode)
        /**
         * Called at most once per presenter, when the loaded episode has a saved position.
         */
        fun autoPlay()
        val showLinkClicked: Observable<Link>
    }
}
