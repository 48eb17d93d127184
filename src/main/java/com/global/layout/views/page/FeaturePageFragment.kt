package com.global.layout.views.page

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.global.action.UserAction
import com.global.core.behavioral.behaviors.SearchFragmentBehavior
import com.global.core.behavioral.behaviors.ToolbarFragmentBehavior
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.view.refresh.RefreshBehavior
import com.global.error.FullscreenErrorViewDelegate
import com.global.error.IErrorViewDelegate
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.brand.BrandDescription
import com.global.layout.R
import com.global.layout.databinding.CarouselFragmentBinding
import com.global.layout.views.itemlist.ItemListFragment
import com.global.navigation.MainSection
import com.global.navigation.links.SectionLink
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * A section's page of blocks (home, video hub, podcasts, playlists): the blocks of the section's
 * feature page, loaded by RefreshableFeaturePagePresenter, with more fetched as the user scrolls
 * down and the whole page loaded again when the user pulls it down. The page's blocks are drawn
 * redesigned when the redesigned home hub page is on.
 */
class FeaturePageFragment : BehaviorFragment(),
    FeaturePagePresenter.View,
    IErrorViewDelegate by FullscreenErrorViewDelegate() {

    private var binding: CarouselFragmentBinding? = null
    private val link by lazy { arguments?.getSerializable(SECTION_LINK) as SectionLink }
    private val itemClicks = PublishSubject.create<UserAction>()
    private val pageScrollEvents = PublishSubject.create<PageScrollEvent>()

    override val itemClick: Observable<UserAction> get() = itemClicks
    override val loadMoreBlocksSubject: Subject<Int> = PublishSubject.create()
    override val scrollEvents: Observable<PageScrollEvent> get() = pageScrollEvents
    override var itemsLoaded: Boolean = false

    private val brandDescription by lazy { arguments?.getSerializable(BRAND_DESCRIPTION) as BrandDescription? }

    private val refreshBehavior = RefreshBehavior(R.id.swipe_refresh)
    private val presenter: RefreshableFeaturePagePresenter by inject {
        parametersOf(link.section, refreshBehavior, brandDescription)
    }
    private val featureFlagProvider: FeatureFlagProvider by inject()
    private val searchBehavior: SearchFragmentBehavior by inject()
    private var searchOpening: Disposable? = null

    init {
        addBehavior(refreshBehavior)
        addBehavior(PresenterBehavior(this) { presenter })
        initErrorView({ binding?.errorScreen })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The podcasts page shows the app's toolbar with its search field.
        if (link.section == MainSection.PODCASTS) {
            addBehavior(ToolbarFragmentBehavior(R.id.toolbar, isActionBarToolbar = true))
            addBehavior(searchBehavior)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CarouselFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.carousel?.layoutManager = LinearLayoutManager(requireContext())
        // The last row shown decides whether the next group of blocks is fetched.
        binding?.carousel?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    .takeIf { it >= 0 }
                    ?.let(loadMoreBlocksSubject::onNext)
            }
        })
        setAdapter(BlocksAdapter(itemClicks, pageScrollEvents, featureFlagProvider.isEnabled(Feature.REDESIGNED_HOME_HUB_PAGE)))
        viewLifecycleOwner.lifecycle.addObserver(presenter)
        presenter.onViewCreated(this, isBrandHub = brandDescription != null)
        // The first text typed in the search field opens the list of matching podcasts over the page.
        if (link.section == MainSection.PODCASTS) {
            searchOpening = searchBehavior.textObservable.firstElement().subscribe {
                binding?.searchResults?.isVisible = true
                if (childFragmentManager.findFragmentById(R.id.search_results) == null) {
                    childFragmentManager.beginTransaction().add(R.id.search_results, ItemListFragment.createSearch()).commit()
                }
            }
        }
    }

    override fun onDestroyView() {
        searchOpening?.dispose()
        binding = null
        super.onDestroyView()
    }

    /** Rows shown above the blocks: a brand's now-playing card in the brand hub. */
    var headerAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = null
    private var blocksAdapter: BlocksAdapter? = null

    override fun setAdapter(adapter: BlocksAdapter) {
        blocksAdapter = adapter
        binding?.carousel?.adapter = headerAdapter?.let { ConcatAdapter(it, adapter) } ?: adapter
    }

    override fun setItems(pageState: FeaturePagePresenter.PageState) {
        blocksAdapter?.setBlocks(pageState.items)
    }

    override fun setLoading(isLoading: Boolean) {
        binding?.loadingView?.root?.isVisible = isLoading
    }

    companion object {
        private const val SECTION_LINK = "SECTION_LINK"
        private const val FULL_SCREEN_DOWNLOAD = "FULL_SCREEN_DOWNLOAD"
        private const val HIDE_FAVOURITE_BUTTON = "HIDE_FAVOURITE_BUTTON"
        private const val BRAND_DESCRIPTION = "BRAND_DESCRIPTION"

        /**
         * The page of the link's section (of a brand's page in the brand hub when brandDescription
         * is given); the two flags are kept in the arguments for the page's toolbar (the downloads
         * screen full screen, no favourite-brands button).
         */
        fun create(
            link: SectionLink,
            fullScreenDownload: Boolean = false,
            hideFavouriteButton: Boolean = false,
            brandDescription: BrandDescription? = null
        ): FeaturePageFragment = FeaturePageFragment().apply {
            arguments = Bundle().apply {
                putSerializable(SECTION_LINK, link)
                putBoolean(FULL_SCREEN_DOWNLOAD, fullScreenDownload)
                putBoolean(HIDE_FAVOURITE_BUTTON, hideFavouriteButton)
                putSerializable(BRAND_DESCRIPTION, brandDescription)
            }
        }
    }
}
