/*
 * Adds pull-to-refresh to FeaturePagePresenter by wiring two of its hooks to one RefreshBehavior.
 * One hook is the observable that triggers a reload, and the other is the call that stops the
 * swipe spinner. Every other constructor argument goes straight to FeaturePagePresenter in the
 * same order, and only refreshBehavior is kept here. FeaturePageFragment creates that
 * RefreshBehavior, registers it as one of its own behaviors and passes it in through Koin. That is
 * how swipes on the fragment's layout reach this presenter.
 */
package com.global.layout.views.page

import com.global.core.IBackgroundWatcher
import com.global.core.IDependencyKeyPollingWatcher
import com.global.core.view.refresh.RefreshBehavior
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.corecontracts.error.rx3.IErrorHandler
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.blocks.BlocksDependencies
import com.global.guacamole.brand.BrandDescription
import com.global.layout.LayoutsAnalytics
import com.global.layout.domain.ReferrerState
import com.global.layout.domain.handlers.BlocksActionsHandler
import com.global.layout.domain.use_cases.GetNextGroupOfBlocksUseCase
import com.global.layout.domain.use_cases.GetPageUseCase
import com.global.layout.domain.use_cases.RefreshBlocksUseCase
import com.global.layout.domain.use_cases.ShouldFetchBlockBeforePresentingUseCase
import com.global.navigation.MainSection
import com.global.user.models.ISignInUserModel
import io.reactivex.rxjava3.core.Observable

/**
 * A page of blocks that the user can pull to refresh: each pull loads the page again, and the
 * spinner stops when the page (or its error) is shown.
 */
class RefreshableFeaturePagePresenter(
    section: MainSection,
    schedulers: SchedulerProvider,
    analytics: LayoutsAnalytics,
    errorHandler: IErrorHandler,
    globalConfigInteractor: GlobalConfigInteractor,
    backgroundWatcher: IBackgroundWatcher,
    blocksDependencies: BlocksDependencies,
    private val refreshBehavior: RefreshBehavior,
    signInUserModel: ISignInUserModel,
    screenVisibilityWatcher: IDependencyKeyPollingWatcher,
    hasKeysWatcher: IDependencyKeyPollingWatcher,
    getPageUseCase: GetPageUseCase,
    shouldFetchBeforePresenting: ShouldFetchBlockBeforePresentingUseCase,
    refreshBlocksUseCase: RefreshBlocksUseCase,
    getNextGroupOfBlocksUseCase: GetNextGroupOfBlocksUseCase,
    referrerState: ReferrerState,
    brandDescription: BrandDescription?,
    blocksActionsHandler: BlocksActionsHandler,
    featureFlagProvider: FeatureFlagProvider
) : FeaturePagePresenter(
    section,
    schedulers,
    analytics,
    errorHandler,
    globalConfigInteractor,
    backgroundWatcher,
    blocksDependencies,
    signInUserModel,
    screenVisibilityWatcher,
    hasKeysWatcher,
    getPageUseCase,
    shouldFetchBeforePresenting,
    refreshBlocksUseCase,
    getNextGroupOfBlocksUseCase,
    referrerState,
    brandDescription,
    blocksActionsHandler,
    featureFlagProvider
) {

    /**
     * The view argument is not used; reload triggers come only from the shared RefreshBehavior.
     */
    override fun getRefreshableObservable(view: View): Observable<Unit> = refreshBehavior.observable

    /**
     * Only turns the swipe spinner off, and FeaturePagePresenter decides when this is called.
     */
    override fun stopSwipeLoading() = refreshBehavior.setLoading(false)
}
