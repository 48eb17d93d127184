/*
 * Tests the catch-up side of subscription sync against a local backend. CatchUpRevisionUpdating
 * turns sync updates into catchup_shows and catchup_episodes rows, and CatchupSubscriptionsModel
 * reads and changes whether a show is followed. The first test follows a show through the model
 * and waits for the sync round trip to mark it subscribed. The second test feeds updates in
 * directly and checks which episodes are kept, the library badge, and that a later list drops a
 * show.
 */
package com.global.catchup.sync

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.global.catchup.api.CatchupSubscriptionsModel
import com.global.core.injection.Rx3SchedulerProvider
import com.global.db.dao.catchup.CatchupEpisodeEntity
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.db.dao.catchup.CatchupShowsDao
import com.global.event_sync.startSync
import com.global.core.behavioral.behaviors.MyLibraryBadgeState
import com.global.guacamole.data.bff.subsync.SubscriptionType
import com.global.guacamole.data.bff.subsync.SyncType
import com.global.guacamole.storage.Preferences
import com.global.subsync.revision.RevisionUpdatingStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.mockito.kotlin.mock
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendServer
import java.util.concurrent.TimeUnit
import java.util.HashMap
import java.util.concurrent.Executors

/** Jobs 78 and 71 (catch-up side): following a radio show goes to the sync service and comes back into catchup_shows. */
@RunWith(RobolectricTestRunner::class)
class CatchUpRevisionUpdatingTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    /**
     * startSync starts Koin for user u1 when the instance is built, and tearDown's stopKoin undoes
     * it, so each test gets a fresh graph.
     */
    private val koin = startSync(context, backend, "u1")
    private val showsDao = koin.get<CatchupShowsDao>()
    private val episodesDao = koin.get<CatchupEpisodesDao>()
    /**
     * The global Preferences object is passed in, so badge values written through it outlive a
     * single test.
     */
    private val updating = CatchUpRevisionUpdating(koin.get<RevisionUpdatingStore>(), showsDao, episodesDao, Preferences, mock())
    private val subscriptions = CatchupSubscriptionsModel.Impl(koin.get(), showsDao, Rx3SchedulerProvider())

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    private fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun aFollowedShowIsStoredAsSubscribedAfterTheSync() {
        // It is registered before the follow, so the updates fetched after the POST reach it.
        updating.register()
        // blockingFirst reads the current state, which is false before anything has synced.
        assertFalse(subscriptions.isSubscribed("s1").blockingFirst())

        subscriptions.subscribeTo("s1").blockingGet()

        // filter skips the earlier false values, and timeout fails the test after 10 s instead of
        // hanging.
        assertEquals(true, subscriptions.isSubscribed("s1").filter { it }.timeout(10, TimeUnit.SECONDS).blockingFirst())
        assertEquals("Breakfast", background { showsDao.getShowById("s1") }?.title)
        // Comparing the exact list also checks the order: the POST first, then a fetch of updates
        // from revision 0.
        assertEquals(listOf("POST /subscriptions/SHOW", "GET /updates?since=0"), backend.requests.toList())
    }

    @Test
    fun newEpisodesAreKeptOnlyForStoredShowsAndLightTheLibraryBadge() {
        // The badge is reset to 0 so the later assertion shows that these updates set it.
        Preferences.myLibraryBadgeState.put(0)
        background {
            // The show list is stored first. The episode update then keeps ce1, whose show_id is
            // the stored s1, and drops x1, whose show is not stored.
            updating.update(SyncType.Subscription(SubscriptionType.SHOW),
                listOf(hashMapOf<String, Any>("id" to "s1", "title" to "Breakfast")))
            updating.update(SyncType.Show, listOf(HashMap<String, Any>().apply {
                put("episodes", listOf(mapOf("id" to "ce1", "show_id" to "s1", "file_url" to "f1"), mapOf("id" to "x1", "show_id" to "gone")))
            }))
        }

        // Asking for both ids and getting back only ce1 shows that x1 was never stored.
        assertEquals(listOf("ce1"), background { episodesDao.loadByEpisodesIds(listOf("ce1", "x1")).blockingGet() }.map(CatchupEpisodeEntity::episodeId))
        assertEquals(MyLibraryBadgeState.CATCHUP.ordinal, Preferences.myLibraryBadgeState.get())

        // A later list without the show means it is no longer followed.
        background {
            updating.update(SyncType.Subscription(SubscriptionType.SHOW),
                listOf(hashMapOf<String, Any>("id" to "s2", "title" to "Drive")))
        }
        assertFalse(subscriptions.isSubscribed("s1").blockingFirst())
    }
}
