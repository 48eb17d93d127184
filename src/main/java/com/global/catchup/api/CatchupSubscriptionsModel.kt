package com.global.catchup.api

import com.global.core.schedule.utils.EpisodeUtils
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.db.dao.catchup.CatchupShowSummary
import com.global.db.dao.catchup.CatchupShowsDao
import com.global.guacamole.data.bff.subsync.RevisionType
import com.global.guacamole.data.bff.subsync.UpdatesResponse
import com.global.subsync.sync.SyncManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The radio shows the user follows for their catch-up episodes: subscribed through the sync
 * service, stored in catchup_shows.
 */
interface CatchupSubscriptionsModel {

    fun isSubscribed(showId: String): Observable<Boolean>

    fun subscribeTo(showId: String): Single<UpdatesResponse>

    fun unsubscribeFrom(showId: String): Single<UpdatesResponse>

    /**
     * Emits the number of subscribed shows changed.
     */
    fun setAllAutodownloadsEnabled(enabled: Boolean): Single<Int>

    /**
     * The My Library radio shows (followed, or holding unexpired downloads), again after each change.
     */
    fun getMyLibraryShows(): Observable<List<CatchupShowSummary>>

    class Impl(
        private val syncManager: SyncManager,
        private val catchupShowsDao: CatchupShowsDao,
        private val schedulersProvider: SchedulerProvider
    ) : CatchupSubscriptionsModel {

        // A show that is not stored yet is not followed.
        override fun isSubscribed(showId: String): Observable<Boolean> =
            catchupShowsDao.loadSubscribedShowsAsFlowable()
                .map { shows -> shows.any { it.showId == showId } }
                .distinctUntilChanged()
                .toObservable()
                .subscribeOn(schedulersProvider.background)

        // The sync that follows stores the followed state (a sync that fails leaves it to the next).
        override fun subscribeTo(showId: String): Single<UpdatesResponse> =
            syncManager.subscribeTo(RevisionType.SHOW, showId).flatMap { syncManager.sync().onErrorComplete().toSingleDefault(it) }

        override fun unsubscribeFrom(showId: String): Single<UpdatesResponse> =
            syncManager.unsubscribeFrom(RevisionType.SHOW, showId).flatMap { syncManager.sync().onErrorComplete().toSingleDefault(it) }

        override fun setAllAutodownloadsEnabled(enabled: Boolean): Single<Int> =
            catchupShowsDao.setSubscribedShowsAutodownload(enabled)

        override fun getMyLibraryShows(): Observable<List<CatchupShowSummary>> =
            catchupShowsDao.loadMyLibraryShowsAsFlowable(EpisodeUtils.DAYS_TO_EXPIRE)
                .toObservable()
                .subscribeOn(schedulersProvider.background)
    }
}
