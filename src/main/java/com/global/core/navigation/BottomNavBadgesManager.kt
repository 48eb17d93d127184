/*
 * Produces a live count for the library badge by summing each show's count from the catch-up
 * shows, and, while the podcast subscription feature flag is on, adding the counts from subscribed
 * podcast shows. The flag's stream drives a switchMap, so each flag change swaps which database
 * streams feed the total. The RxJava 3 sources are bridged to RxJava 2 Flowables before they are
 * combined.
 */
package com.global.core.navigation

import com.global.core.schedule.utils.EpisodeUtils
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.db.dao.catchup.CatchupShowSummary
import com.global.db.dao.catchup.CatchupShowsDao
import com.global.db.dao.podcast.PodcastShowsSummary
import com.global.db.dao.podcast.PodcastsDao
import com.global.feature_toggle.api.Feature
import com.global.guacamole.utils.rx3.toRx2Observable
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import hu.akarnokd.rxjava3.bridge.RxJavaBridge

interface BottomNavBadgesManager {
    fun getMyLibraryBadgeObservable(): Flowable<Int>

    class Impl(
        private val catchupShowsDao: CatchupShowsDao,
        private val podcastsDao: PodcastsDao,
        private val featureFlagProvider: FeatureFlagProvider
    ) : BottomNavBadgesManager {

        // The catch-up query receives the episode expiry window in days, so that window decides
        // which shows count toward the badge.
        override fun getMyLibraryBadgeObservable(): Flowable<Int> =
            getTotalNotificationCount(
                featureFlagProvider,
                RxJavaBridge.toV2Flowable(this.catchupShowsDao.loadMyLibraryShowsAsFlowable(EpisodeUtils.DAYS_TO_EXPIRE))
            )

        // LATEST backpressure keeps only the newest flag value, and switchMap drops the previous
        // inner subscription when the flag changes, so only one count stream is active at a time.
        private fun getTotalNotificationCount(
            featureFlagProvider: FeatureFlagProvider,
            catchUpNotificationFlowable: Flowable<List<CatchupShowSummary>>
        ): Flowable<Int> =
            featureFlagProvider.observeState(Feature.PODCAST_SUBSCRIPTION).toRx2Observable().toFlowable(BackpressureStrategy.LATEST).switchMap { podcastsEnabled ->
                if (podcastsEnabled)
                    // combineLatest emits nothing until both lists have emitted once, then
                    // re-emits on every change, so catch-up counts 2 and 3 plus a podcast count of
                    // 4 give 9.
                    Flowables.combineLatest(
                        catchUpNotificationFlowable,
                        RxJavaBridge.toV2Flowable(podcastsDao.loadSubscribedShowsAsFlowable())
                    ) { shows: List<CatchupShowSummary>, episodes: List<PodcastShowsSummary> ->
                        val catchUpEpisodeNotificationCount =
                            shows.sumBy { it.count }
                        val podcastEpisodeNotificationCount =
                            episodes.sumBy { it.count }
                        catchUpEpisodeNotificationCount + podcastEpisodeNotificationCount
                    }
                else catchUpNotificationFlowable.map { shows -> shows.map { it.count }.sum() }
            }
    }
}
