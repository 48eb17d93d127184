package com.sylerio.guacamole.mydownloads.main.presenters

import com.global.catchup.api.CatchupSubscriptionsModel
import com.global.core.analytics.data.Navigation
import com.global.core.view.refresh.RefreshHandlable
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.brand.BrandDescription
import com.global.guacamole.mvp.Presenter
import com.global.subsync.sync.SyncManager
import com.global.user.models.ISignInUserModel
import com.sylerio.guacamole.analytics.ForegroundAnalytics
import com.sylerio.guacamole.mydownloads.models.DownloadedShow
import io.reactivex.rxjava3.core.Completable

/**
 * The My Library radio tab: the followed catch-up shows and those with downloads, kept up to date
 * from the database. Pull to refresh syncs the subscriptions of a signed-in user.
 */
class MyDownloadsPresenter(
    private val catchupSubscriptionsModel: CatchupSubscriptionsModel,
    private val foregroundAnalytics: ForegroundAnalytics,
    private val refreshHandler: RefreshHandlable,
    private val syncManager: SyncManager,
    private val schedulerProvider: SchedulerProvider,
    private val userModel: ISignInUserModel,
) : Presenter<MyDownloadsPresenter.View>() {

    interface View {
        fun showShows(shows: List<DownloadedShow>)
        fun showEmpty()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        foregroundAnalytics.logNavigatedTo(Navigation.MY_LIBRARY)

        catchupSubscriptionsModel.getMyLibraryShows()
            .map { shows ->
                shows.map {
                    DownloadedShow(
                        it.showId, it.title, it.stationName,
                        BrandDescription(it.brandId, it.brandName, it.theme), it.imageUrl, it.count
                    )
                }
            }
            .observeOn(schedulerProvider.main)
            .subscribeUntilDetached { if (it.isEmpty()) view.showEmpty() else view.showShows(it) }

        refreshHandler.observable
            .switchMapCompletable {
                // Only a signed-in user has subscriptions to sync; a failed sync keeps the list.
                (if (userModel.isSignedIn) syncManager.sync() else Completable.complete())
                    .onErrorComplete()
                    .observeOn(schedulerProvider.main)
                    .doOnComplete { refreshHandler.setLoading(false) }
            }
            .subscribeUntilDetached()
    }
}
