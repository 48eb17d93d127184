/*
 * Feeds an item list view with the user's podcast library and handles taps on its items. On
 * attach, every change of sign-in state restarts a pipeline that reads downloaded shows, plus
 * followed shows when signed in with the subscription feature on, and turns them into list items
 * deduplicated by id. Taps mark that show's episodes as seen on the background scheduler and,
 * separately, log analytics and navigate. All subscriptions end when the view detaches.
 */
package com.global.podcasts.impl.views.itemlists

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.db.ShowDownloadsSummary
import com.global.db.dao.podcast.PodcastsDao
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.download.ShowType
import com.global.guacamole.mvp.Presenter
import com.global.guacamole.navigation.INavigator
import com.global.layout.views.itemlist.ClickedListItemData
import com.global.layout.views.itemlist.ItemListView
import com.global.layout.views.itemlist.ListItem
import com.global.navigation.subscribeWithNavigation
import com.global.podcasts.R
import com.global.podcasts.impl.PodcastsAnalytics
import com.global.user.models.ISignInUserModel
import com.global.user.models.SignInState
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

class LibraryPresenter(
    private val downloadDao: PodcastsDao,
    private val schedulers: SchedulerProvider,
    private val analytics: PodcastsAnalytics,
    private val navigator: INavigator,
    private val signInUserModel: ISignInUserModel,
    private val featureFlagProvider: FeatureFlagProvider

) : Presenter<ItemListView>() {

    override fun onAttach(view: ItemListView) {
        // distinctUntilChanged stops repeated equal sign-in states from restarting the queries,
        // and switchMap drops the previous state's stream when a new one arrives.
        val downloads =
            signInUserModel.signInStateObservable.distinctUntilChanged().switchMap { signInState ->
                getPodcastsObservable(signInState)
            }
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .doOnSubscribe { view.setLoading(true) }

        subscribeUntilDetached(downloads) { podcasts ->
            view.setItems(podcasts)

            if (podcasts.isEmpty()) {
                view.showEmpty(R.string.my_library_podcasts_no_items, R.drawable.ic_download_start)
            } else {
                view.hideEmpty()
            }

            // Loading is cleared on every emission, including empty lists.
            view.setLoading(false)
        }
        // Runs the DAO write on the background scheduler, away from the main thread.
        subscribeUntilDetached(
            view.itemClicks.subscribeOn(schedulers.background).observeOn(schedulers.background)
        ) {
            downloadDao.setAllEpisodesAsSeen(it.listItem.id)
        }
        clearOnDetached(view.itemClicks
            .doOnNext {
                analytics.myLibraryListItemClick(
                    it.listItem.id,
                    it.listItem.title
                )
            }
            .subscribeWithNavigation(navigator))
    }

    private fun getPodcastsObservable(signInState: SignInState): Observable<List<ListItem>> {
        val downloadedPodcastsFlowable =
            downloadDao.loadShowDownloadsSummaryAsFlowable(ShowType.PODCAST)
        val podcastsToDisplayFlowable =
            getCombinedPodcastsFlowable(signInState, downloadedPodcastsFlowable)

        // With the flag off, followed shows are ignored even when the user is signed in.
        return featureFlagProvider.observeState(Feature.PODCAST_SUBSCRIPTION)
            .switchMap { isFeatureEnabled ->
                if (isFeatureEnabled) podcastsToDisplayFlowable.toObservable()
                else downloadedPodcastsFlowable.toObservable()
            }.map { showSummaries ->
                showSummaries.mapIndexed { index, summary -> summary.mapToListItem(index) }
                    .distinctBy { it.id }
            }
    }

    private fun getCombinedPodcastsFlowable(
        signInState: SignInState,
        downloadedPodcastsFlowable: Flowable<List<ShowDownloadsSummary>>
    ) = if (signInState == SignInState.SIGNED_IN) {
        // Emits only after both sources have emitted once, then again on each change to either
        // source.
        Flowable.combineLatest(
            downloadedPodcastsFlowable,
            downloadDao.loadSubscribedShowsAsFlowable().map { it.map { show -> show.mapToShowDownloadsSummary() } }
        ) { downloadedPodcasts, followedPodcasts ->
            downloadedPodcasts + followedPodcasts
        }
    } else {
        downloadedPodcastsFlowable
    }
}
