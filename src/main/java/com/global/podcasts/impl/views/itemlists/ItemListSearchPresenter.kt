/*
 * Runs a podcast search list. On attach, it turns the view's search-text stream into debounced
 * repository searches, clears the list and shows loading for each term, then renders results or an
 * empty state and logs analytics. Item clicks are logged and handed to navigation, and scroll
 * positions are logged once scrolling pauses. Every subscription is bound to the view's
 * attach/detach lifecycle.
 */
package com.global.podcasts.impl.views.itemlists

import com.global.corecontracts.error.rx3.IErrorHandler
import com.global.corecontracts.home.IPodcastsRepo
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.mvp.Presenter
import com.global.guacamole.navigation.INavigator
import com.global.layout.views.itemlist.ItemListView
import com.global.navigation.subscribeWithNavigation
import com.global.podcasts.impl.PodcastsAnalytics
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

class ItemListSearchPresenter(
    private val podcastsRepo: IPodcastsRepo,
    private val schedulers: SchedulerProvider,
    private val errorHandler: IErrorHandler,
    internal val analytics: PodcastsAnalytics,
    private val navigator: INavigator
) : Presenter<ItemListView>() {

    // Last displayed search term, used to restore the title when the view is attached again.
    private var searchText: String? = null

    override fun onAttach(view: ItemListView) {
        // Without a search stream the method returns here, so click and scroll handling are not
        // wired either.
        val searchObservable = view.searchObservable ?: return
        view.setTitle(view.initialTitle)
        // Overrides the initial title only when an earlier search has already shown results.
        searchText?.let { view.setTitle(it) }

        val searchDisposable = searchObservable
            .filter { it.isNotBlank() }
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.main)
            .doOnNext {
                // Runs before the debounce, so every non-blank keystroke clears the list and shows
                // loading, even keystrokes the debounce later drops.
                view.setItems(emptyList())
                view.setLoading(true)
            }
            .debounce(300, TimeUnit.MILLISECONDS)
            .switchMapSingle { searchTerm ->
                Single.zip(
                    podcastsRepo.searchPodcasts(searchTerm)
                        .takeUntil(searchObservable.skip(1).first(""))
                        .subscribeOn(schedulers.background)
                        .observeOn(schedulers.main)
                        .compose(
                            errorHandler.handleErrorsSingle(
                                { view.showNetworkError() }, { view.showDataError() }
                            )
                        )
                        .doOnError {
                            // Clears loading on a failed search; successful results clear it in
                            // the doOnNext after the switchMap.
                            view.setLoading(false)
                        },
                    Single.just(searchTerm)
                ) { results, searchTerm ->
                    Pair(results, searchTerm)
                }
            }
            .doOnNext {
                view.setLoading(false)
            }

        // Each pair holds the results and the term that produced them, so the title and empty
        // state use that term.
        subscribeUntilDetached(searchDisposable) { resultsItem ->
            val data = resultsItem.first.mapIndexed { i, it -> it.mapToListItem(i) }

            // For example, three results become items at positions 0, 1 and 2, while zero results
            // show the empty state with the term.
            if (data.isEmpty()) {
                view.setEmptyData(resultsItem.second)
            } else {
                view.setItems(data)
                view.hideEmpty()
            }

            searchText = resultsItem.second

            searchText?.let {
                view.setTitle(searchText!!)
            }
            view.hideError()

            // The result count is sent as a string, such as "3".
            analytics.searchPodcastDisplayed(resultsItem.second, data.size.toString())
        }

        val itemsClickedDisposable = view.itemClicks.doOnNext {
            analytics.listPodcastSearchItemClick(it.listItem.id, it.listItem.title, it.position)
        }
        itemsClickedDisposable.subscribeWithNavigation(navigator).clearOnDetached()

        // Drops position zero and repeats, then emits only after 300 ms without a newer position,
        // so one scroll burst is logged once.
        val searchScrollDisposable = view.lastPositionObservable
            .filter { it > 0 }
            .distinctUntilChanged()
            .throttleWithTimeout(300, TimeUnit.MILLISECONDS)

        subscribeUntilDetached(searchScrollDisposable) {
            analytics.searchPodcastScroll(it.toString())
        }
    }
}
