/*
 * Drives a podcast show detail screen: it loads the show for `href`, renders it once the view's
 * transition has ended, keeps the subscribe button and the "now playing" episode in step, sends
 * play clicks to the player and runs the episode download flow. The show load is one shared stream
 * that both the rendering path and the playing-state path consume. Download clicks pass through
 * connectivity checks and a sign-in gate, then land in `downloadItemSubject`. Two mutually
 * exclusive branches read that subject: one asks about metered data, the other fetches the data
 * and queues the download. Every subscription is bound to the attach/detach lifecycle through
 * `subscribeUntilDetached` or `clearOnDetached`.
 */
package com.global.podcasts.impl.views.showdetail

import com.global.core.ConnectivityManagerWrapper
import com.global.core.ConnectivityStatus
import com.global.core.analytics.data.ReferrerParameters
import com.global.core.view.refresh.RefreshHandlable
import com.global.corecontracts.error.rx3.IErrorHandler
import com.global.corecontracts.home.IPodcastsRepo
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.guacamole.download.DownloadItemModel
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.EpisodeDownloadItem
import com.global.guacamole.download.ShowDownloadItem.PodcastShowItem
import com.global.guacamole.download.ShowType
import com.global.guacamole.mvp.Presenter
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.PlaybackTrigger
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.storage.Preferences
import com.global.guacamole.types.NetworkException
import com.global.guacamole.utils.DateUtils
import com.global.guacamole.utils.rx3.filterPair
import com.global.guacamole.utils.time.TimeUtils
import com.global.layout.LayoutsAnalytics
import com.global.navigation.subscribeWithNavigation
import com.global.podcasts.R
import com.global.podcasts.api.domain.PodcastEpisodesRepository
import com.global.podcasts.impl.getDownloadedDataIfExists
import com.global.podcasts.impl.toDataCategoryItems
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.security.InvalidParameterException
import java.util.concurrent.TimeUnit
import java8.util.Optional

class ShowDetailPresenter(
    private val href: String,
    private val podcastsRepo: IPodcastsRepo,
    internal val podcastSubscriptionInteractor: PodcastSubscriptionInteractor,
    private val schedulers: SchedulerProvider,
    private val errorHandler: IErrorHandler,
    internal val streamObservable: IStreamObservable,
    internal val refreshHandler: RefreshHandlable,
    private val player: IStreamMultiplexer,
    private val navigator: INavigator,
    private val downloadsModel: IDownloadsModel,
    private val connectivityManager: ConnectivityManagerWrapper,
    private val preferences: Preferences,
    internal val timeUtils: TimeUtils,
    internal val referrerParameters: ReferrerParameters,
    internal val layoutsAnalytics: LayoutsAnalytics,
    private val podcastEpisodesRepository: PodcastEpisodesRepository,
) : Presenter<ShowDetailView>() {

    /**
     * Holds the pending download request as an (episode, state) pair, or empty when nothing is
     * pending. Because a BehaviorSubject replays its latest value to new subscribers, both
     * branches reset it to empty once they have handled a request.
     */
    internal val downloadItemSubject = BehaviorSubject.create<Optional<Pair<EpisodeDownload, DownloadState>>>()
    /**
     * Drops the query string, so "a/b?x=1" becomes "a/b"; an href without "?" is kept whole.
     * Subscription checks and the download-time podcast fetch use this form, while the page load
     * uses the full `href`.
     */
    internal val subscriptionHref: String = href.substringBefore("?")

    override fun onAttach(view: ShowDetailView) {
        // Filled in by each rendered show and read by later play clicks, so a play before the
        // first load sends an empty identifier.
        var screenIdentifier = ""

        // Shared between the show subscription and the playing-state subscription
        val loadDataObs = Observable.merge(
            Observable.just(Unit).filter { hasItems(view).not() }.doOnNext { view.setLoading(true) },
            refreshHandler.observable.doOnNext { view.setLoading(false) }
        )
            .switchMapSingle {
                // `switchMapSingle` drops an in-flight load when a refresh arrives. The initial
                // trigger fires only while the view holds at most one item. On failure, an
                // ErrorItem of the matching kind is appended to `initialDetailList`. `doOnEvent`
                // clears both spinners on success and on error. `refCount(2)` connects only once
                // both consumers have subscribed, and `replay(1)` hands each of them the latest
                // show.
                podcastsRepo.getPodcastData(href)
                    .subscribeOn(schedulers.background)
                    .observeOn(schedulers.main)
                    .doOnEvent { _, _ -> refreshHandler.setLoading(false); view.setLoading(false) }
                    .compose(errorHandler.handleErrorsSingle(
                        { view.initialDetailList.toMutableList().apply { add(ErrorItem(NetworkException.Kind.CONNECTIVITY)) }.let { view.setItems(it) } },
                        { view.initialDetailList.toMutableList().apply { add(ErrorItem(NetworkException.Kind.DATA)) }.let { view.setItems(it) } }
                    ))
            }
            .replay(1)
            .refCount(2)

        // Emits only after both the transition has ended and a show has loaded, then again on
        // every refreshed show.
        Observable.combineLatest(
            view.transitionEndSubject.toObservable(),
            loadDataObs
        ) { _, show -> show }
            .observeOn(schedulers.main)
            .subscribeUntilDetached { show ->
                screenIdentifier = show.screenIdentifier
                layoutsAnalytics.screenViewEventTrack(show.screenIdentifier, referrerParameters)
                view.setItems(show.createAdapterItems(view.imageTransitionName, timeUtils))
                view.setTitle(show.title)
                view.initialTitle = show.title
            }

        // Shows the cached title right away; the show subscription replaces it when data arrives.
        view.setTitle(view.initialTitle)

        podcastSubscriptionInteractor.isSubscribed(subscriptionHref)
            .observeOn(schedulers.main)
            .subscribeUntilDetached {
                // The initial state is derived from a boolean, so only Subscribed or Unsubscribed
                // can appear here.
                updateSubscribeButton(
                    view,
                    if (it) PodcastSubscriptionInteractor.SubscriptionState.Subscribed else PodcastSubscriptionInteractor.SubscriptionState.Unsubscribed,
                )
            }

        // Each click starts its own toggle through `flatMap`, and every state the toggle emits is
        // applied to the button as it arrives.
        view.subscribeButtonClicks
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.main)
            .flatMap { id ->
                podcastSubscriptionInteractor.toggleSubscription(subscriptionHref, id)
                    .doOnNext {
                        when (it) {
                            PodcastSubscriptionInteractor.SubscriptionState.Subscribing -> updateSubscribeButton(view, it)
                            PodcastSubscriptionInteractor.SubscriptionState.Unsubscribing -> updateSubscribeButton(view, it)
                            PodcastSubscriptionInteractor.SubscriptionState.Subscribed -> updateSubscribeButton(view, it)
                            PodcastSubscriptionInteractor.SubscriptionState.Unsubscribed -> updateSubscribeButton(view, it)
                            // The gate callback subscribes rather than toggles, so completing
                            // sign-in cannot unsubscribe an already subscribed show.
                            PodcastSubscriptionInteractor.SubscriptionState.ShowSignInGate ->
                                view.showSignInGate { podcastSubscriptionInteractor.subscribeIfNotSubscribed(subscriptionHref, id) }
                        }
                    }
            }
            .subscribeUntilDetached {}

        // When `getDownloadedDataIfExists` finds downloaded data for the stream model, that data
        // is played instead.
        view.episodePlayClicks
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.main)
            .map { it.mapToStreamModel() }
            .getDownloadedDataIfExists(downloadsModel)
            .subscribeUntilDetached { player.playPodcast(it, screenIdentifier, referrerParameters, PlaybackTrigger.USER_CLICK) }

        // The `Unit` seed starts the inner merge immediately, and `switchMap` restarts it on every
        // loaded show. It emits the clicked episode id at once, the model id of a podcast stream
        // that is playing or buffering, or "" when the stream status is EMPTY.
        Observable.merge(
            Observable.just(Unit),
            loadDataObs
        )
            .switchMap {
                Observable.merge(
                    view.episodePlayClicks.map { it.id },
                    streamObservable.onStreamStatusChanged()
                        .filter {
                            // A null `id_2` becomes `Unit`, which the following type filter then
                            // drops.
                            listOf(
                                StreamStatus.State.PLAYING,
                                StreamStatus.State.BUFFERING,
                            ).contains(it.state)
                        }
                        .map { it.streamIdentifier }
                        .map { it.id_2 ?: Unit }
                        .filter { it is PodcastStreamModel }
                        .map { it as PodcastStreamModel }
                        .map { it.model.id },
                    streamObservable.onStreamStatusChanged()
                        .filter { it == StreamStatus.EMPTY }
                        .map { "" },
                )
            }
            .subscribeUntilDetached { view.playingSubject.onNext(it) }

        // `take(1)` lets only the first chip click per attach navigate; it goes 300 ms later,
        // tagged with the view's source.
        clearOnDetached(
            view.chipsClicks
                .take(1)
                .delay(300, TimeUnit.MILLISECONDS)
                .map { it.copy(origin = view.source) }
                .subscribeWithNavigation(navigator)
        )

        // Shared so the three throttled download subscriptions below reuse one upstream
        // subscription.
        val episodeDownloads = view.episodeDownloadClicks.share()

        clearOnDetached(
            view.episodeDetailClicks
                .map { EpisodeInfoAnalyticsPair(it, referrerParameters) }
                .subscribeWithNavigation(navigator)
        )

        // NONE and PAUSED start a download, the states below delete it, and DONE asks for
        // confirmation first.
        val startDownloadStates = listOf(DownloadState.NONE, DownloadState.PAUSED)
        val deleteDownloadStates = listOf(
            DownloadState.PENDING,
            DownloadState.FAILED_UNKNOWN,
            DownloadState.FAILED_INSUFFICIENT_SPACE,
            DownloadState.RUNNING
        )

        // `throttleFirst` ignores repeat clicks within 500 ms. While offline, a click that would
        // start a download only shows a snackbar.
        view.episodeDownloadClicks.throttleFirst(500, TimeUnit.MILLISECONDS)
            .filter { connectivityManager.status == ConnectivityStatus.NO_CONNECTION }
            .filter { startDownloadStates.contains(it.state) }
            .subscribeUntilDetached { view.showSnackbar() }

        // Dialog confirmations store permission for metered downloads and then re-enter this path
        // with the same item, so the network filters downstream now let it through.
        episodeDownloads.throttleFirst(500, TimeUnit.MILLISECONDS).mergeWith(
            view.downloadDialogClicks.doOnNext { preferences.downloadOverMeteredNetwork.put(true) }
        )
            .map { it to it.state }
            .filter { connectivityManager.status != ConnectivityStatus.NO_CONNECTION }
            .filterPair { _, state -> state in startDownloadStates }
            .subscribeUntilDetached {
                // The request reaches the download branches only through the sign-in gate's
                // callback.
                view.showSignInGate { downloadItemSubject.onNext(Optional.of(it)) }
            }

        // When connected on NON_WIFI without metered permission, premium users see the
        // confirmation dialog and the pending request is cleared.
        filterOverMeteredNetwork(
            downloadItemSubject.filter { it.isPresent && it.get().second in startDownloadStates }
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
        )
            .subscribeUntilDetached {
                if (view.hasAccessToPremiumFeatures()) {
                    view.showDownloadOverMobileNetworkDialog(it.get().first)
                    downloadItemSubject.onNext(Optional.empty())
                }
            }

        // Passes exactly the requests that the branch above rejects while connected: for WIFI, or
        // for NON_WIFI once permission is stored.
        filterDownloadItemState(
            downloadItemSubject.filter { it.isPresent && it.get().second in startDownloadStates }.map { it.get().first }
        )
            .switchMapSingle {
                // Combines fresh podcast data with the episode's description; `switchMapSingle`
                // cancels an earlier fetch if a newer request arrives.
                Single.zip(
                    podcastsRepo.getPodcastData(subscriptionHref),
                    podcastEpisodesRepository.episodeById(it.episodeId),
                    { podcastData, episodeData -> podcastData to episodeData.description }
                ).subscribeOn(schedulers.background).map { (podcast, episodeDescription) ->
                    createDownloadItemModel(it.episodeId, podcast, episodeDescription)
                }
            }
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.background)
            .subscribeUntilDetached {
                // The request is cleared after queuing, so the replayed value cannot queue the
                // same download again.
                downloadsModel.download(it)
                downloadItemSubject.onNext(Optional.empty())
            }

        // A finished download is removed only after the user confirms in the dialog.
        episodeDownloads.throttleFirst(500, TimeUnit.MILLISECONDS)
            .filter { it.state == DownloadState.DONE }
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.main)
            .subscribeUntilDetached { view.showDeleteEpisodeDialog(it.episodeId) }

        // Pending, running or failed downloads are deleted straight away, with no dialog.
        episodeDownloads.throttleFirst(500, TimeUnit.MILLISECONDS)
            .filter { it.state in deleteDownloadStates }
            .map { it.episodeId }
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.background)
            .subscribeUntilDetached { downloadsModel.delete(it, ShowType.PODCAST) }

        view.deleteDialogClicks
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.background)
            .subscribeUntilDetached { downloadsModel.delete(it, ShowType.PODCAST) }
    }

    /**
     * Passes items only while connected on NON_WIFI with metered downloads not yet allowed.
     */
    private fun <T : Any> filterOverMeteredNetwork(source: Observable<T>): Observable<T> =
        source.filter { connectivityManager.isConnected }
            .filter { connectivityManager.status == ConnectivityStatus.NON_WIFI }
            .filter { !preferences.downloadOverMeteredNetwork.get() }

    /**
     * `&&` binds tighter than `||`, so this reads WIFI, or NON_WIFI with permission. For example,
     * NON_WIFI without permission is rejected.
     */
    private fun <T : Any> filterDownloadItemState(source: Observable<T>): Observable<T> =
        source.filter { connectivityManager.isConnected }
            .filter {
                connectivityManager.status == ConnectivityStatus.WIFI ||
                    connectivityManager.status == ConnectivityStatus.NON_WIFI &&
                    preferences.downloadOverMeteredNetwork.get()
            }

    /**
     * Throws InvalidParameterException when the episode id is not among the podcast's episodes;
     * inside the download chain that surfaces as a stream error. The `created` field is treated as
     * epoch seconds, and the duration text is parsed to milliseconds.
     */
    internal fun createDownloadItemModel(episodeId: String, podcast: Podcast, episodeDescription: String): DownloadItemModel<PodcastShowItem> {
        val episodeItem = podcast.episodes.find { it.id == episodeId }
            ?: throw InvalidParameterException("episodeId is not found in the podcast list of episodes")

        val podcastItem = PodcastShowItem(
            podcast.id,
            podcast.link.href,
            podcast.title,
            podcast.author,
            podcast.imageUrl,
            podcast.description,
            podcast.categories.toDataCategoryItems(),
        )
        val episodeDownloadItem = EpisodeDownloadItem(
            episodeItem.id,
            episodeItem.link.href,
            DateUtils.createDateFromEpochSeconds(episodeItem.created),
            null,
            episodeItem.title,
            episodeItem.author,
            episodeItem.isExplicit,
            description = episodeDescription,
            episodeItem.enclosureLength,
            timeUtils.parseHoursAndMinutesDurationToMillis(episodeItem.duration),
            pubDate = episodeItem.pubDate,
            extPubDate = episodeItem.extendedPubDate,
            episodeItem.enclosureUrl,
            episodeItem.imageUrl,
            episodeItem.id,
            universalLink = episodeItem.universalLink,
            nextContentLink = episodeItem.nextContentLink,
        )

        return DownloadItemModel(podcastItem, episodeDownloadItem)
    }

    /**
     * Zero or one item counts as empty, which triggers the initial load with its spinner.
     */
    private fun hasItems(view: ShowDetailView) =
        view.listItems.size > 1

    /**
     * ShowSignInGate falls to `else` and shows the subscribe label. The boolean is true only for
     * the settled states Subscribed and Unsubscribed.
     */
    private fun updateSubscribeButton(view: ShowDetailView, state: PodcastSubscriptionInteractor.SubscriptionState) {
        view.setSubscribeButton(
            when (state) {
                PodcastSubscriptionInteractor.SubscriptionState.Subscribed -> R.string.unsubscribe
                PodcastSubscriptionInteractor.SubscriptionState.Unsubscribed -> R.string.subscribe
                PodcastSubscriptionInteractor.SubscriptionState.Subscribing -> R.string.subscribing
                PodcastSubscriptionInteractor.SubscriptionState.Unsubscribing -> R.string.unsubscribing
                else -> R.string.subscribe
            },
            state == PodcastSubscriptionInteractor.SubscriptionState.Subscribed ||
                state == PodcastSubscriptionInteractor.SubscriptionState.Unsubscribed
        )
    }
}
