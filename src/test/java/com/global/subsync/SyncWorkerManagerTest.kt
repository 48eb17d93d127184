package com.global.subsync

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.global.db.dao.RevisionsDao
import com.global.event_sync.startSync
import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.guacamole.data.bff.subsync.RevisionType
import com.global.guacamole.data.bff.subsync.UpdatesResponse
import com.global.guacamole.playback.ISyncWorkerManager
import com.global.guacamole.storage.Preferences
import com.global.podcasts.api.PodcastSubscriptionsModel
import com.global.podcasts.api.models.PodcastEpisodeSyncItem
import com.global.podcasts.impl.sync.PodcastRevisionUpdating
import com.global.subsync.sync.SyncManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendServer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/** Job 125: a subscription made here comes back through the sync run into the app's stores. */
@RunWith(RobolectricTestRunner::class)
class SyncWorkerManagerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()

    /** The podcasts area's subscriptions model is not in the build yet: this one keeps what it is given. */
    private val savedShows = CopyOnWriteArrayList<Podcast>()
    private val podcasts = object : PodcastSubscriptionsModel {
        override fun saveShows(shows: List<Podcast>) { savedShows += shows }
        override fun saveEpisodes(newEpisodes: List<PodcastEpisodeSyncItem>) = Unit
        override fun subscribeTo(podcastId: String): Single<UpdatesResponse> = Single.never()
        override fun unsubscribeFrom(podcastId: String): Single<UpdatesResponse> = Single.never()
        override fun isSubscribed(href: String): Single<Boolean> = Single.never()
        override fun isSubscribedObservable(href: String): Observable<Boolean> = Observable.never()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun autoFetchBringsTheSubscribedPodcastInKeepsTheRevisionAndSchedulesThePeriodicSync() {
        val koin = startSync(context, backend, "u1")
        // As WorkManager's own startup initializer does in the app.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        PodcastRevisionUpdating(podcasts, koin.get(), Preferences).register()
        val syncManager = koin.get<SyncManager>()
        syncManager.subscribeTo(RevisionType.PODCAST, "p1").blockingGet()

        koin.get<ISyncWorkerManager>().startAutoFetch()
        val revision = { Executors.newSingleThreadExecutor().submit<String?> { koin.get<RevisionsDao>().getRevision("SUBSYNC_REVISION")?.value }.get() }
        val deadline = System.currentTimeMillis() + 10_000
        while (revision() == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        syncManager.sync().blockingAwait()

        assertEquals(listOf("Morning Chat"), savedShows.map { it.title })
        assertEquals("1", revision())
        assertEquals(listOf("POST /subscriptions/PODCAST", "GET /updates?since=0", "GET /updates?since=1"), backend.requests.toList())
        assertEquals(listOf(WorkInfo.State.ENQUEUED), WorkManager.getInstance(context).getWorkInfosForUniqueWork("subsync").get().map { it.state })
    }
}
