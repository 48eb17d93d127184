/*
 * Builds the item-list presenter a screen asks for, picking the class from the ItemListTypes value
 * passed in the Koin parameters. The caller passes the type first and a RefreshBehavior second,
 * and each branch takes its other collaborators from the scope. Page lists get the generic layout
 * presenter and search gets a podcast search presenter. Both library entry points share one
 * library presenter setup.
 */
package com.global.podcasts.impl

import com.global.core.view.refresh.RefreshBehavior
import com.global.core.view.refresh.RefreshHandlable
import com.global.corecontracts.error.rx3.IErrorHandler
import com.global.corecontracts.home.IPodcastsRepo
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.db.dao.podcast.PodcastsDao
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.mvp.Presenter
import com.global.guacamole.navigation.INavigator
import com.global.layout.LayoutsAnalytics
import com.global.layout.api.Api
import com.global.layout.views.itemlist.ItemListPresenter
import com.global.layout.views.itemlist.ItemListTypes
import com.global.layout.views.itemlist.ItemListView
import com.global.podcasts.impl.views.itemlists.ItemListSearchPresenter
import com.global.podcasts.impl.views.itemlists.LibraryPresenter
import com.global.user.models.ISignInUserModel
import com.global.videos.domain.SetRelatedVideosUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ItemListPresenterFactory : Function2<Scope, ParametersHolder, Presenter<ItemListView>> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Presenter<ItemListView> {
        // Arguments are read by position, so callers must pass the list type at index 0 and the
        // refresh behaviour at index 1.
        val type = holder.elementAt<ItemListTypes>(0, ItemListTypes::class)
        val refreshBehaviour = holder.elementAt<RefreshBehavior>(1, RefreshBehavior::class)
        // This when is the returned value and has no else branch, so it must cover every
        // ItemListTypes case; a new case will not compile until it gets a branch here.
        return when (type) {
            // Only this branch uses the refresh behaviour. It is cast to RefreshHandlable, so for
            // page lists the caller must pass an object that implements that interface or a
            // ClassCastException is thrown.
            ItemListTypes.PAGE -> ItemListPresenter(
                api = scope.get<Api>().lists,
                schedulerProvider = scope.get<SchedulerProvider>(),
                errorHandler = scope.get<IErrorHandler>(),
                analytics = scope.get<LayoutsAnalytics>(),
                refreshHandlable = refreshBehaviour as RefreshHandlable,
                navigator = scope.get<INavigator>(),
                setRelatedVideosUseCase = scope.get<SetRelatedVideosUseCase>()
            )
            // Search and library presenters take PodcastsAnalytics rather than the
            // LayoutsAnalytics used for pages.
            ItemListTypes.SEARCH -> ItemListSearchPresenter(
                podcastsRepo = scope.get<IPodcastsRepo>(),
                schedulers = scope.get<SchedulerProvider>(),
                errorHandler = scope.get<IErrorHandler>(),
                analytics = scope.get<PodcastsAnalytics>(),
                navigator = scope.get<INavigator>(),
            )
            // The bottom-nav and toolbar library entries get identical presenters, backed by the
            // podcasts DAO and the signed-in user model.
            ItemListTypes.BOTTOM_NAV_LIBRARY, ItemListTypes.TOOLBAR_LIBRARY -> LibraryPresenter(
                downloadDao = scope.get<PodcastsDao>(),
                schedulers = scope.get<SchedulerProvider>(),
                analytics = scope.get<PodcastsAnalytics>(),
                navigator = scope.get<INavigator>(),
                signInUserModel = scope.get<ISignInUserModel>(),
                featureFlagProvider = scope.get<FeatureFlagProvider>()
            )
        }
    }
}
