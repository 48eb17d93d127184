package com.global.catchup.expire

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.global.database.dbModule
import com.global.db.dao.catchup.CatchupEpisodeEntity
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.db.dao.catchup.CatchupShowEntity
import com.global.guacamole.download.ShowType
import com.global.guacamole.playback.download.models.IDownloadsModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.mockito.kotlin.mock
import org.mockito.kotlin.never
import org.mockito.kotlin.verify
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Job 80: creating the manager schedules the check that deletes catch-up episodes (and downloads) past their days. */
@RunWith(RobolectricTestRunner::class)
class ExpireWorkerManagerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val downloads = mock<IDownloadsModel>()

    /** dbModule as Dependencies.start loads it; the downloads model is what the Dagger graph (not compiling yet) gives Koin. */
    private val koin = startKoin {
        androidContext(context)
        modules(dbModule, module { single { downloads } })
    }.koin
    private val dao = koin.get<CatchupEpisodesDao>()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun episode(id: String, daysAgo: Int) =
        CatchupEpisodeEntity(id, "s1", Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo.toLong())), fileRemoteUrl = "")

    @Test
    fun episodesOlderThanSevenDaysAreDeletedWithTheirDownloads() {
        background {
            dao.insert(CatchupShowEntity("s1", "Breakfast", "", "", 1, "Heart", "", 1, "Heart London"), episode("old", 8))
            dao.insert(episode("new", 2))
        }
        // Android names the app's process after its package when the manifest gives none; Robolectric leaves
        // ApplicationInfo.processName null once <application> has meta-data, and WorkManager then runs nothing here.
        context.applicationInfo.processName = context.packageName
        // As WorkManager's own startup initializer does in the app.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())

        ExpireWorkerManager.Impl(context)

        // WorkManager starts workers from the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        while (background { dao.loadByEpisodesIds(listOf("old", "new")).blockingGet() }.size > 1 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        verify(downloads).delete("old", ShowType.RADIO)
        verify(downloads, never()).delete("new", ShowType.RADIO)
        assertEquals(listOf("new"), background { dao.loadByEpisodesIds(listOf("old", "new")).blockingGet() }.map { it.episodeId })
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(context).getWorkInfosForUniqueWork("catchup_expire").get().single().state)
    }
}
