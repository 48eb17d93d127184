/*
 * Hosts a grid of ListItem rows whose contents come from a presenter injected with the list type
 * and the refresh behavior. The list type is read from the arguments and falls back to PAGE. The
 * presenter is attached through PresenterBehavior and reads the view's title, page reference,
 * search text and scroll position. It then calls back setItems, setEmptyData, showEmpty and
 * setLoading. Row taps reach it from the adapter through itemClickSubject, and the last visible
 * position through lastPositionSubject. The binding exists only between onCreateView and
 * onDestroyView, so every view call goes through the nullable binding and does nothing outside
 * that window.
 */
package com.global.layout.views.itemlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.global.core.SearchController
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.view.refresh.RefreshBehavior
import com.global.error.FullscreenErrorViewDelegate
import com.global.error.IErrorViewDelegate
import com.global.guacamole.mvp.Presenter
import com.global.layout.R
import com.global.layout.databinding.FragmentItemListBinding
import com.global.navigation.links.ListLink
import com.global.navigation.links.PodcastPageOrigin
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * A grid of items (e.g. the podcasts of the library), loaded by the presenter that the list's type
 * picks.
 */
class ItemListFragment : BehaviorFragment(), ItemListView,
    IErrorViewDelegate by FullscreenErrorViewDelegate() {

    private var binding: FragmentItemListBinding? = null
    private val itemClickSubject = PublishSubject.create<ClickedListItemData>()
    private val lastPositionSubject = PublishSubject.create<Int>()
    private val refreshBehavior = RefreshBehavior(R.id.swipe_refresh)

    /**
     * Falls back to PAGE when there are no arguments or they hold no ItemListTypes.
     */
    override val itemListTypes: ItemListTypes by lazy {
        arguments?.getSerializable(ITEM_LIST_TYPE) as? ItemListTypes ?: ItemListTypes.PAGE
    }
    /**
     * Set by the first setItems and never cleared here. ItemListPresenter skips its initial load
     * and spinner when this is true, so a recreated view keeps the rows the adapter already has.
     */
    override var itemsLoaded: Boolean = false
        private set
    /**
     * Empty when the arguments carry no title, as with the search and library factories below.
     */
    override val initialTitle: String by lazy { arguments?.getString(TITLE).orEmpty() }
    override val pageRef: String by lazy { arguments?.getString(PAGE_REF).orEmpty() }
    override val itemClicks: Observable<ClickedListItemData> get() = itemClickSubject
    /** What is typed in the toolbar's search field, for the search list; the other lists have none. */
    override val searchObservable: Observable<String>? by lazy {
        if (itemListTypes == ItemListTypes.SEARCH) get<SearchController>().textObservable else null
    }
    override val lastPositionObservable: Observable<Int> get() = lastPositionSubject
    /**
     * Always an empty string; nothing in this fragment assigns it.
     */
    override val searchText: String = ""
    /**
     * Only the two library types give MY_LIBRARY, while PAGE and SEARCH give OTHER.
     * ItemListPresenter copies this into each clicked item as its origin.
     */
    override val source: PodcastPageOrigin by lazy {
        if (itemListTypes == ItemListTypes.BOTTOM_NAV_LIBRARY || itemListTypes == ItemListTypes.TOOLBAR_LIBRARY) {
            PodcastPageOrigin.MY_LIBRARY
        } else {
            PodcastPageOrigin.OTHER
        }
    }

    /**
     * Lazy and owned by the fragment rather than the view, so the same adapter and its items are
     * set on the new recycler after the view is recreated.
     */
    private val adapter by lazy { ItemListAdapter(itemClickSubject, itemListTypes) }

    /**
     * The list type and the refresh behavior are handed to Koin as parameters when the presenter
     * is first read.
     */
    private val presenter: Presenter<ItemListView> by inject { parametersOf(itemListTypes, refreshBehavior) }

    /**
     * Behaviors are added in the constructor, before any lifecycle callback runs. The presenter
     * lambda delays injection until the behavior asks for it. The error screen is looked up in the
     * activity's layout, not this fragment's.
     */
    init {
        addBehavior(refreshBehavior)
        addBehavior(PresenterBehavior(this) { presenter })
        initErrorView({ activity?.findViewById(R.id.error_screen) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentItemListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.itemListRecycler?.adapter = adapter
        // Emits the last visible position on every scroll. A position below zero, meaning no row
        // is visible, is dropped, and a layout manager that is not a GridLayoutManager emits
        // nothing.
        binding?.itemListRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                (recyclerView.layoutManager as? GridLayoutManager)?.findLastVisibleItemPosition()
                    ?.takeIf { it >= 0 }
                    ?.let(lastPositionSubject::onNext)
            }
        })
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here before the binding is dropped.
        binding?.itemListRecycler?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun setTitle(title: String) {
        activity?.title = title
    }

    override fun setItems(items: List<ListItem>, spanCount: Int) {
        // spanCount is an integer resource id that is resolved through resources, not a column
        // count. A new GridLayoutManager is set on every call.
        binding?.itemListRecycler?.layoutManager = GridLayoutManager(requireContext(), resources.getInteger(spanCount))
        adapter.setItems(items)
        itemsLoaded = true
    }

    /**
     * Clears the rows and puts the search term into the empty view's description before showing
     * it.
     */
    override fun setEmptyData(searchTerm: String) {
        adapter.setItems(emptyList())
        binding?.emptyView?.emptyDescription?.text = searchTerm
        showEmpty()
    }

    /** Nothing asks a list to show or hide the search icon. */
    override fun enableSearchIcon(enable: Boolean) = Unit

    override fun showEmpty() {
        binding?.emptyView?.root?.isVisible = true
    }

    /**
     * text and icon are resource ids for the empty message and its picture.
     */
    override fun showEmpty(text: Int, icon: Int) {
        binding?.emptyView?.emptyDescription?.setText(text)
        binding?.emptyView?.emptyIcon?.setImageResource(icon)
        showEmpty()
    }

    override fun hideEmpty() {
        binding?.emptyView?.root?.isVisible = false
    }

    override fun setLoading(isLoading: Boolean) {
        binding?.loadingView?.root?.isVisible = isLoading
    }

    companion object {
        private const val ITEM_LIST_TYPE = "ITEM_LIST_TYPE"
        private const val TITLE = "TITLE"
        private const val PAGE_REF = "PAGE_REF"

        /** The list that a "see all" link names, under the link's title. */
        fun create(link: ListLink) = ItemListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ITEM_LIST_TYPE, ItemListTypes.PAGE)
                putString(TITLE, link.title)
                putString(PAGE_REF, link.href)
            }
        }

        /** The podcasts that match what the user types in the toolbar's search field. */
        fun createSearch() = ItemListFragment().apply {
            arguments = Bundle().apply { putSerializable(ITEM_LIST_TYPE, ItemListTypes.SEARCH) }
        }

        /** The library's podcasts as a tab of the My Library section. */
        fun argumentsForLibraryItemsFragment() = Bundle().apply {
            putSerializable(ITEM_LIST_TYPE, ItemListTypes.BOTTOM_NAV_LIBRARY)
        }

        /** The library's podcasts as a tab of the library screen opened from the toolbar. */
        fun argumentsForLibraryItemsActivity() = Bundle().apply {
            putSerializable(ITEM_LIST_TYPE, ItemListTypes.TOOLBAR_LIBRARY)
        }
    }
}
