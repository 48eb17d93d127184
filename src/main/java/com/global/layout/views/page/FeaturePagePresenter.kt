/*
 * Drives a feature page screen: it loads a section's page of blocks, keeps it current and pushes
 * PageState snapshots to the View. onViewCreated builds one Rx chain. A first-load trigger, the
 * overridable refresh trigger and a foreground trigger each refetch the page through the
 * configured path. Each fetched page then seeds a scan over dependency updates, scroll positions
 * and sign-in events that refreshes or extends its blocks. The result is filtered by section and
 * feature flags, cut at the first unfetched block, timestamped and delivered on the main
 * scheduler, with subscriptions held in viewDisposables until onDestroy.
 */
package com.global.layout.views.page

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.global.action.UserAction
import com.global.core.IBackgroundWatcher
import com.global.core.IDependencyKeyPollingWatcher
import com.global.core.analytics.data.ReferrerParameters
import com.global.core.view.LoadingView
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.corecontracts.error.rx3.IErrorHandler
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.error.ErrorView
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.blocks.BlocksDependencies
import com.global.guacamole.brand.BrandDescription
import com.global.guacamole.mvp.IView
import com.global.guacamole.mvp.Presenter
import com.global.guacamole.utils.rx2.flatScan
import com.global.guacamole.utils.rx3.toRx3Observable
import com.global.guacamole.utils.time.TimeProxy
import com.global.layout.LayoutsAnalytics
import com.global.layout.domain.PageBlocks
import com.global.layout.domain.ReferrerState
import com.global.layout.domain.handlers.BlocksActionsHandler
import com.global.layout.domain.use_cases.GetNextGroupOfBlocksUseCase
import com.global.layout.domain.use_cases.GetPageUseCase
import com.global.layout.domain.use_cases.RefreshBlocksUseCase
import com.global.layout.domain.use_cases.ShouldFetchBlockBeforePresentingUseCase
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.Carousel
import com.global.layout.views.page.block.HeroCarousel
import com.global.layout.views.page.block.LoadingMoreBlock
import com.global.layout.views.page.block.ShouldFetch
import com.global.layout.views.page.block.SingleBlock
import com.global.navigation.MainSection
import com.global.navigation.links.VideoType
import com.global.user.models.ISignInUserModel
import com.global.user.models.SignInState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.Subject
import java.util.concurrent.TimeUnit

/**
 * Also registered as a lifecycle observer: onResume and onPause drive the screen visibility
 * watcher, and onDestroy ends the data subscriptions and allows onViewCreated to subscribe again.
 */
open class FeaturePagePresenter(
    private val section: MainSection,
    private val schedulers: SchedulerProvider,
    private val analytics: LayoutsAnalytics,
    private val errorHandler: IErrorHandler,
    private val globalConfigInteractor: GlobalConfigInteractor,
    private val backgroundWatcher: IBackgroundWatcher,
    private val blocksDependencies: BlocksDependencies,
    private val signInUserModel: ISignInUserModel,
    private val screenVisibilityWatcher: IDependencyKeyPollingWatcher,
    private val hasKeysWatcher: IDependencyKeyPollingWatcher,
    private val getPageUseCase: GetPageUseCase,
    private val shouldFetchBeforePresenting: ShouldFetchBlockBeforePresentingUseCase,
    private val refreshBlocksUseCase: RefreshBlocksUseCase,
    private val getNextGroupOfBlocksUseCase: GetNextGroupOfBlocksUseCase,
    private val referrerState: ReferrerState,
    private val brandDescription: BrandDescription?,
    private val blocksActionsHandler: BlocksActionsHandler,
    private val featureFlagProvider: FeatureFlagProvider
) : Presenter<FeaturePagePresenter.View>(), DefaultLifecycleObserver {
    /**
     * refreshedAt is stamped at each emission, so two states with equal items still compare
     * unequal as data class instances.
     */
    data class PageState(
        val items: List<Block>,
        val refreshedAt: Long
    )

    /**
     * Starts at Long.MAX_VALUE so shouldRefreshOnForeground stays false until a page has been
     * fetched and supplied its own refreshPeriod.
     */
    private var backgroundedRefreshPeriod = Long.MAX_VALUE
    /**
     * Assigned at the start of onViewCreated, before any trigger can reach the switchMap that
     * reads it.
     */
    private lateinit var pagePathObservable: Observable<String>
    /**
     * Set once the pipeline is subscribed and reset in onDestroy; this pair limits the view to one
     * live pipeline per creation.
     */
    private var dataAttached: Boolean = false

    fun onViewCreated(view: View, isBrandHub: Boolean) {
        // Keeps the view from subscribing to the data pipeline a second time.
        if (dataAttached) return

        // Both the section and the optional brand id select the path, so a brand hub and the plain
        // section can resolve to different pages.
        pagePathObservable = globalConfigInteractor.featurePathObservable(section, brandDescription?.id)

        // Any of the three triggers refetches the page. The first one fires only while the view
        // reports no loaded items. The refresh trigger emits once by default. Because of the
        // switchMap, a newer trigger cancels a fetch that is still running.
        val dataObservable = Observable
            .merge(
                Observable.just(Unit)
                    .filter { !view.itemsLoaded }
                    .doOnNext { view.setLoading(true) },
                getRefreshableObservable(view),
                getForegroundedObservable(view)
            )
            .switchMap {
                // A new path from the config also refetches, and switchMapSingle drops the request
                // for the previous path.
                pagePathObservable
                    .switchMapSingle { path ->
                        getPageUseCase(path)
                            .subscribeOn(schedulers.background)
                            .observeOn(schedulers.background)
                    }
                    .compose(handleErrorsViews(view))
            }
            .observeOn(schedulers.main)
            .doOnNext { page ->
                view.setItems(PageState(emptyList(), TimeProxy.currentTimeMillis()))
                // Clears the list and loading state as soon as a page arrives, before its blocks
                // are filtered and delivered further down.
                view.itemsLoaded = true
                view.setLoading(false)
            }
            .observeOn(schedulers.background)
            .switchMap { page ->
                referrerState.setPrimaryReferrer(page.screenIdentifier)
                // Remembered for getForegroundedObservable, which compares the time spent in the
                // background with this period.
                backgroundedRefreshPeriod = page.refreshPeriod
                trackScreenEvent(isBrandHub, page.screenIdentifier)

                // Each handler yields a Single of a function from the current blocks to a Single
                // of new blocks, seeded with the fetched page's blocks. A new page restarts the
                // scan through the outer switchMap, which drops the state built for the old page.
                Observable
                    .merge(
                        getDependencyObservable(),
                        getLoadMoreBlocksSubject(view),
                        getSignInStateObservable()
                    )
                    .flatScan(page.blocks) { blocks, refreshAction ->
                        when (refreshAction) {
                            is RefreshAction.DependencyUpdate -> handleRefreshAction(blocks, refreshAction)
                            is RefreshAction.Scroll -> handleScrollAction(blocks, refreshAction)
                        }
                    }
            }

        // Runs innermost first: the home carousel filter, the redesign filter, truncation with a
        // loading row, then timestamping into PageState.
        val blocksPresentationObservable = mapToPageState(
            addLoadingMoreBlockIfNeeded(
                removeNonCarouselBlocksIfNeeded(
                    removeCarouselsFromHomeHubIfNotEnabled(
                        dataObservable
                    )
                )
            )
        ).observeOn(schedulers.main)
            .doOnSubscribe { view.hideError() }
            .doOnNext {
                // Any successful emission clears an error shown by an earlier failed fetch.
                view.hideError()
                setHasKeysWatcherState(it)
            }

        blocksPresentationObservable.subscribe({ page ->
            referrerState.setBlocksMetadata(page)
            // Fires the live preview analytic before the items are shown. Each block identifier
            // fires only once.
            sendLiveVideoEvents(page)
            view.setItems(page)
            view.itemsLoaded = true
            view.setLoading(false)
            // Ends a swipe refresh that the subclass may have started, on success just as the
            // error actions do.
            stopSwipeLoading()
        }, ::logError).untilViewDestroyed()

        // Set after the subscription exists, so a second onViewCreated before onDestroy returns
        // early instead of subscribing twice.
        dataAttached = true
        // Subscriptions created by the handler are disposed when the view is destroyed.
        blocksActionsHandler.invoke(view.itemClick, referrerState, section, brandDescription) { compositeDisposable, completables ->
            compositeDisposable.untilViewDestroyed()
            // Each completable the handler returns is subscribed here and logged on failure, so no
            // action error reaches the global Rx handler.
            completables.forEach { completable ->
                completable.subscribe({}, ::logError).untilViewDestroyed()
            }
        }
    }

    /**
     * The page's data and its actions' handling live as long as the view: through the app's
     * backgrounding, which detaches the view, so keys changed meanwhile and the refresh on
     * foreground reach the page; a recreated view subscribes anew.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Returns the Boolean from CompositeDisposable.add. Callers ignore it.
     */
    private fun Disposable.untilViewDestroyed() = viewDisposables.add(this)

    private fun logError(throwable: Throwable) = Log.w(javaClass.simpleName, "Subscription ended with an error", throwable)

    override fun onDestroy(owner: LifecycleOwner) {
        // clear() disposes the current subscriptions but keeps the composite usable, so the next
        // onViewCreated can add to it again.
        viewDisposables.clear()
        dataAttached = false
    }

    /**
     * Open so subclasses can supply extra refresh triggers. Every emission refetches the page from
     * the current path.
     */
    open fun getRefreshableObservable(view: View): Observable<Unit> = Observable.just(Unit)

    /**
     * Identifiers of live blocks already reported. Nothing in this class removes entries, so a
     * block is reported at most once per presenter.
     */
    private var liveEventAnalyticFired: ArrayList<String> = arrayListOf()

    /**
     * Only SingleBlocks whose video type is LIVE count. For example, the same live block delivered
     * in three successive states yields one analytics call.
     */
    private fun sendLiveVideoEvents(page: PageState) {
        page.items.forEach { block ->
            if (block is SingleBlock) {
                block.item.videoItemParams?.videoType?.let { videoType ->
                    if (videoType == VideoType.LIVE && !liveEventAnalyticFired.contains(block.identifier)) {
                        analytics.liveVideoPreviewServed(referrerState.getReferrerParameters(block))
                        liveEventAnalyticFired.add(block.identifier)
                    }
                }
            }
        }
    }

    /**
     * The watcher is on when any block depends on at least one key. For example, blocks with
     * dependsOn [] and ["k"] turn it on, and all-empty lists turn it off.
     */
    fun setHasKeysWatcherState(page: PageState) = page.items
        .flatMap { it.dependsOn }
        .takeUnless { it.isEmpty() }
        .let { hasKeysWatcher.setWatcherState(it != null) }

    /**
     * Network and data failures show different error views, and both end a swipe refresh.
     */
    private fun handleErrorsViews(view: View) = errorHandler.handleErrorsObservable<PageBlocks>(
        networkErrorAction = {
            view.showNetworkError()
            stopSwipeLoading()
        },
        dataErrorAction = {
            view.showDataError()
            stopSwipeLoading()
        }
    )

    /**
     * Turns a fresh sign-in into a Scroll(0) action, so handleScrollAction fetches the next group
     * if the first unfetched block is at index 0 or 1.
     */
    private fun getSignInStateObservable() = signInUserModel.signInStateObservable
        .distinctUntilChanged()
        .observeOn(schedulers.background)
        // skip initial value emitted
        .skip(1)
        // Only emit item when user is signed in
        .filter { it == SignInState.SIGNED_IN }
        .map { RefreshAction.Scroll(0) }

    /**
     * Repeated requests for the same index are dropped, so scrolling around one position triggers
     * one scroll action.
     */
    private fun getLoadMoreBlocksSubject(view: View) = view.loadMoreBlocksSubject
        .distinctUntilChanged()
        .observeOn(schedulers.main)
        .map { RefreshAction.Scroll(it) }

    /**
     * Each update carries dependency keys mapped to timestamps, which handleRefreshAction compares
     * with each block's timestamp.
     */
    private fun getDependencyObservable() = blocksDependencies.dependenciesObservable()
        .toRx3Observable()
        .observeOn(schedulers.background)
        // skip the initial emission
        .skip(1)
        .map { RefreshAction.DependencyUpdate(it) }

    private fun mapToPageState(observable: Observable<List<Block>>) = observable
        .map { blocks -> PageState(blocks, TimeProxy.currentTimeMillis()) }

    /**
     * Hides everything from the first unfetched block onward behind one LoadingMoreBlock. For
     * example, [A, B, C(unfetched), D] becomes [A, B, Loading] and totalVisibleBlocks becomes 2.
     */
    private fun addLoadingMoreBlockIfNeeded(observable: Observable<List<Block>>) = observable
        .map { blocks ->
            val hasUnfetchedBlocks = blocks.any { shouldFetchBeforePresenting(it) }

            if (hasUnfetchedBlocks) {
                // Blocks after the first unfetched one are dropped even if they were fetched, so
                // the list never shows gaps.
                blocks.takeWhile { !shouldFetchBeforePresenting(it) }
                    .plus(LoadingMoreBlock())
                    .apply { blocksActionsHandler.totalVisibleBlocks = this.size.dec() }
            } else {
                // With nothing left to fetch, the list is passed through and every block counts as
                // visible.
                blocks.apply { blocksActionsHandler.totalVisibleBlocks = this.size }
            }
        }

    private fun removeCarouselsFromHomeHubIfNotEnabled(observable: Observable<List<Block>>) = observable
        .map { blocks ->
            val isHubHomeRedesignFeatureEnable = featureFlagProvider.isEnabled(Feature.CAROUSEL_REDESIGN_HOME_HUB)
            // Only the HOME section is affected. Other sections keep their carousels whatever the
            // flag says.
            val shouldRemoveCarousels = section == MainSection.HOME && !isHubHomeRedesignFeatureEnable
            blocks.filterNot { shouldRemoveCarousels && it is Carousel }
        }

    private fun removeNonCarouselBlocksIfNeeded(observable: Observable<List<Block>>) = observable
        .map { blocks ->
            val areFeatureFlagsEnabled = when (section) {
                // Only these three sections are filtered, and the else branch returns the list
                // untouched.
                MainSection.PODCASTS -> featureFlagProvider.isEnabled(Feature.REDESIGNED_PODCASTS_PAGE)
                MainSection.PLAYLISTS -> featureFlagProvider.isEnabled(Feature.REDESIGNED_PLAYLISTS_PAGE)
                MainSection.VIDEO_HUB -> featureFlagProvider.isEnabled(Feature.REDESIGNED_VIDEOS_PAGE)
                else -> return@map blocks
            } && featureFlagProvider.isEnabled(Feature.CAROUSEL_REDESIGN_HOME_HUB)
            // Unless both the section flag and the home hub flag are on, only Carousel and
            // HeroCarousel blocks remain.
            if (!areFeatureFlagsEnabled) blocks.filter { it is Carousel || it is HeroCarousel } else blocks
        }

    /**
     * Picks blocks to refresh and hands them to the use case together with the full list.
     */
    private fun handleRefreshAction(
        blocks: List<Block>,
        refreshAction: RefreshAction.DependencyUpdate
    ): Single<(List<Block>) -> Single<List<Block>>> {
        // A block qualifies when an updated key it depends on has a newer timestamp than the
        // block. For example, a block stamped 100 that depends on "k" qualifies for {"k": 150} but
        // not for {"k": 90}.
        val blocksInViewThatHaveUpdatedDependencies = blocks.filter { block ->
            val dependencyHasBeenUpdated = block.dependsOn.any { dependencyKey ->
                refreshAction.updateDependencies.any { (key, timestamp) ->
                    key == dependencyKey && timestamp > block.timestamp
                }
            }
            // Only blocks that were already fetched get refreshed
            dependencyHasBeenUpdated && block.fetchBeforePresentation == ShouldFetch.ALREADY_FETCHED
        }
        return refreshBlocksUseCase(blocksInViewThatHaveUpdatedDependencies, blocks).observeOn(schedulers.background)
    }

    private fun handleScrollAction(
        blocks: List<Block>,
        refreshAction: RefreshAction.Scroll
    ): Single<(List<Block>) -> Single<List<Block>>> {
        // Fetch the next group once the first unfetched block is close to the scrolled position
        val index = blocks.indexOfFirst(shouldFetchBeforePresenting::invoke)
        // Fetches when the first unfetched block is at most one past the scrolled index. For
        // example, scrolling to 4 fetches when it sits at 5 but not at 7. An index of -1 means all
        // blocks are fetched.
        return if (index in 0..refreshAction.index.inc()) {
            getNextGroupOfBlocksUseCase(index, blocks).observeOn(schedulers.background)
        } else {
            // The no-op leaves the scan state unchanged, so the next action sees the same blocks.
            Single.just { previousBlocks -> Single.just(previousBlocks) }
        }
    }

    /**
     * Hook for subclasses that show swipe-to-refresh. It does nothing here.
     */
    open fun stopSwipeLoading() = Unit

    /**
     * onPause and onResume toggle the visibility watcher, separately from the page subscriptions,
     * which keep running until onDestroy.
     */
    override fun onPause(owner: LifecycleOwner) = screenVisibilityWatcher.setWatcherState(false)

    override fun onResume(owner: LifecycleOwner) = screenVisibilityWatcher.setWatcherState(true)

    /**
     * On a qualifying foreground, the view is emptied and put back into loading before the
     * emission triggers a refetch.
     */
    private fun getForegroundedObservable(view: View) = backgroundWatcher.stateObservable
        .filter(::shouldRefreshOnForeground)
        .doOnNext {
            // Resetting itemsLoaded makes the view report that it has no content while the new
            // page loads.
            view.setItems(PageState(emptyList(), TimeProxy.currentTimeMillis()))
            view.itemsLoaded = false
            view.setLoading(true)
        }

    /**
     * For example, with a period of 60000 ms and a background stint of 90000 ms, the page
     * refreshes. After 30000 ms, it does not.
     */
    private fun shouldRefreshOnForeground(foregrounded: Boolean) = foregrounded &&
            TimeProxy.currentTimeMillis() - backgroundWatcher.lastBackgroundedMs > backgroundedRefreshPeriod

    private fun trackScreenEvent(isBrandHub: Boolean, href: String) {
        // Brand hubs send no screen view event from here.
        if (!isBrandHub) analytics.screenViewEventTrack(href, ReferrerParameters.empty)
    }

    /**
     * Debounces carousel scroll analytics by 300 ms. Item-0 events share one debounce across all
     * carousels. Other items are debounced separately per page position, so bursts in two
     * carousels each report their last event.
     */
    override fun onAttach(view: View) {
        view.scrollEvents.publish { shared ->
            Observable.merge(
                shared.filter { it.itemIndex == 0 }.debounce(300L, TimeUnit.MILLISECONDS),
                shared.filter { it.itemIndex != 0 }.groupBy { it.pagePosition }.flatMap { it.debounce(300L, TimeUnit.MILLISECONDS) }
            )
        }.subscribeUntilDetached { event ->
            analytics.carouselDidScroll(
                section = section,
                carouselPosition = event.pagePosition.toString(),
                carouselTitle = event.itemTitle,
                carouselType = event.itemType,
                itemIndex = event.itemIndex.toString()
            )
        }
    }

    /**
     * These are the only two inputs to the block scan after a page has been fetched.
     */
    private sealed class RefreshAction {
        /**
         * Keys mapped to the timestamps at which they changed.
         */
        class DependencyUpdate(val updateDependencies: Map<String, Long>) : RefreshAction()
        /**
         * The item index the list has scrolled to.
         */
        class Scroll(val index: Int) : RefreshAction()
    }

    interface View : IView,
        LoadingView,
        ErrorView {
        fun setItems(pageState: PageState)
        fun setAdapter(adapter: BlocksAdapter)
        val itemClick: Observable<UserAction>
        /**
         * Emits scroll positions that can trigger loading the next group of blocks.
         */
        val loadMoreBlocksSubject: Subject<Int>
        val scrollEvents: Observable<PageScrollEvent>
        /**
         * Read by the first-load trigger. The pipeline sets it when items arrive, and
         * getForegroundedObservable resets it.
         */
        var itemsLoaded: Boolean
    }
}
