/*
 * Defines the contract between a list screen and whatever drives it. The screen reports item
 * clicks, search text and its last position as observables, along with its current state. In
 * return it accepts a title, the items and an empty-search message, and it can show error, loading
 * and empty states.
 */
package com.global.layout.views.itemlist

import androidx.annotation.IntegerRes
import com.global.core.view.EmptyView
import com.global.core.view.LoadingView
import com.global.error.ErrorView
import com.global.guacamole.mvp.IView
import com.global.layout.R
import com.global.navigation.links.PodcastPageOrigin
import io.reactivex.rxjava3.core.Observable

interface ItemListView : IView, ErrorView, LoadingView, EmptyView {

    val itemListTypes: ItemListTypes

    val itemsLoaded: Boolean

    val initialTitle: String
    val pageRef: String

    val itemClicks: Observable<ClickedListItemData>
    /**
     * Nullable, so a list screen may offer no search stream at all.
     */
    val searchObservable: Observable<String>?
    val lastPositionObservable: Observable<Int>

    val searchText: String
    val source: PodcastPageOrigin

    fun setTitle(title: String)
    /**
     * spanCount is an integer resource id rather than a column count, and it falls back to
     * R.integer.default_list_columns.
     */
    fun setItems(
        items: List<ListItem>,
        @IntegerRes spanCount: Int = R.integer.default_list_columns,
    )

    fun setEmptyData(searchTerm: String)
    fun enableSearchIcon(enable: Boolean)
}
