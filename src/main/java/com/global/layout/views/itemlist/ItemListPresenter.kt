/*
 * Loads the list named by the view's page reference and turns taps on its rows into navigation. On
 * attach, a one-off trigger fires only when the view has no items yet, and every pull to refresh
 * fires as well. Both go through switchMapSingle, so a newer request replaces one still in flight.
 * Results are mapped to ListItems, kept in items and pushed to the view. Clicks are logged, may
 * publish the list's videos as related ones, and are navigated with the current items attached.
 */
package com.global.layout.views.itemlist

import com.global.core.view.refresh.RefreshHandlable
import com.global.corecontracts.error.rx3.IErrorHandler
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.data.bff.layout.Item
import com.global.guacamole.data.bff.layout.ListsApi
import com.global.guacamole.data.bff.navigation.LinkType
import com.global.guacamole.mvp.Presenter
import com.global.guacamole.navigation.INavigator
import com.global.layout.LayoutsAnalytics
import com.global.layout.views.page.item.FlagType
import com.global.navigation.subscribeWithNavigation
import com.global.videos.domain.SetRelatedVideosUseCase
import com.global.videos.domain.Video
import io.reactivex.rxjava3.core.Observable

/**
 * A page's list of items ("see all"): the list at the view's pageRef, loaded from the lists API on
 * attach and on each pull to refresh. A tapped item opens its link; a tapped video first hands the
 * list's videos on as the related ones.
 */
class ItemListPresenter(
    private val api: ListsApi,
    private val schedulerProvider: SchedulerProvider,
    private val errorHandler: IErrorHandler,
    private val analytics: LayoutsAnalytics,
    private val refreshHandlable: RefreshHandlable,
    private val navigator: INavigator,
    private val setRelatedVideosUseCase: SetRelatedVideosUseCase
) : Presenter<ItemListView>() {

    /**
     * The last loaded rows; click handling reads them, so a tap before the first load sees an
     * empty list.
     */
    private var items: List<ListItem> = emptyList()

    override fun onAttach(view: ItemListView) {
        view.setTitle(view.initialTitle)

        Observable.merge(
            Observable.just(Unit).filter { !view.itemsLoaded }.doOnNext { view.setLoading(true) },
            refreshHandlable.observable
        )
            .switchMapSingle {
                // The reference is sent without its leading slash: "/podcasts/top" becomes
                // "podcasts/top".
                api.list(view.pageRef.removePrefix("/"))
                    .subscribeOn(schedulerProvider.background)
                    .observeOn(schedulerProvider.main)
                    .doOnEvent { _, _ -> refreshHandlable.setLoading(false); view.setLoading(false) }
                    .compose(errorHandler.handleErrorsSingle({ view.showNetworkError() }, { view.showDataError() }))
            }
            .subscribeUntilDetached { list ->
                view.hideError()
                // An empty title from the API keeps the title already shown.
                list.title.takeIf { it.isNotEmpty() }?.let(view::setTitle)
                items = list.items.mapIndexed { index, item -> item.mapToListItem(index) }
                view.setItems(items)
                if (items.isEmpty()) view.showEmpty() else view.hideEmpty()
            }

        view.itemClicks
            .doOnNext { clicked ->
                analytics.listItemClick(clicked.listItem.id, clicked.listItem.title, clicked.position)
                // Only for a tapped video, every video row in the list becomes a related video,
                // not just the tapped one.
                if (clicked.listItem.link.type == LinkType.VIDEO) {
                    setRelatedVideosUseCase(items.filter { it.link.type == LinkType.VIDEO }
                        .map { Video(it.id, it.title, it.subtitle, it.imageUrl, it.link.href) })
                }
            }
            .map { it.copy(origin = view.source, relatedItems = items) }
            .subscribeWithNavigation(navigator)
            .clearOnDetached()
    }

    /**
     * imageTransitionName joins position and id, so index 2 with id "abc" gives "2_abc" and two
     * rows with the same id still get different names.
     */
    private fun Item.mapToListItem(index: Int) = ListItem(
        link = link,
        id = id,
        title = title,
        subtitle = description,
        imageUrl = imageUrl,
        imageTransitionName = "${index}_$id",
        flags = flags.map(FlagType::fromString),
        styles = styles,
        recommendationId = recommendationId
    )
}
