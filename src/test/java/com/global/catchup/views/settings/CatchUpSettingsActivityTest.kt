/*
 * Builds a Koin graph from the user, feature, database and catch-up modules plus a few shell
 * singletons. It seeds two shows straight into Room and drives CatchUpSettingsActivity. The list
 * shows an auto-downloads header and then the followed show as a switch. Clicking that switch
 * should change autoDownload for that show only. settle() pumps the main looper until a condition
 * holds, because Room results reach the list asynchronously.
 */
package com.global.catchup.views.settings

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.global.catchup.R
import com.global.catchup.catchUpModule
import com.global.core.accessibility.utils.AccessibilityUtils
import com.global.core.storage.DataStoreFactoryImpl
import com.global.database.dbModule
import com.global.db.dao.catchup.CatchupShowEntity
import com.global.db.dao.catchup.CatchupShowsDao
import com.global.feature_toggle.impl.featureModuleModule
import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.DataStoreFactory
import com.global.user.userShell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** Job 79: catch-up settings list the followed shows from Room, and a switch turns one show's auto-downloads on. */
@RunWith(RobolectricTestRunner::class)
class CatchUpSettingsActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Koin starts when the instance is built and stops in tearDown, so each test has its own
     * graph.
     */
    private val koin = startKoin {
        androidContext(context)
        modules(userShell(context), featureModuleModule, dbModule, catchUpModule, module {
            // What the app shell's sharedModule (KoinKt.kt) gives.
            single { AccessibilityUtils(context) }
            single<DataStoreFactory> { DataStoreFactoryImpl(context) }
            // get() resolves the DataStoreFactory declared on the line above.
            single<DataStore> { get<DataStoreFactory>().create("test", emptySet()) }
        })
    }.koin

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Loops for at most about 10 s. Each round idles the main looper to deliver posted work, then
     * sleeps 20 ms so background threads can progress. On timeout it returns quietly, so the
     * assertion that follows reports the failure.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theFollowedShowsAreListedAndASwitchTurnsOnTheShowsAutoDownloads() {
        val dao = koin.get<CatchupShowsDao>()
        background {
            // Only s1 passes isSubscribed = true, and s2 leaves it out.
            dao.insertShow(CatchupShowEntity("s1", "Breakfast", "", "", 1, "Heart", "", 1, "Heart London", isSubscribed = true))
            dao.insertShow(CatchupShowEntity("s2", "Drive", "", "", 1, "Heart", "", 1, "Heart London"))
        }
        val activity = Robolectric.buildActivity(CatchUpSettingsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.settings_recycler)
        // The expected 2 items are the header row plus s1, the only followed show; s2 is not
        // listed.
        settle { list.adapter!!.itemCount == 2 }
        // Measure and layout are needed before getChildAt can return rows.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)

        assertEquals(context.getString(R.string.catchup_autodownloads), list.getChildAt(0).findViewById<TextView>(R.id.title).text)
        // The cast fails if row 1 is not a SwitchCompat, the expected form of a show row.
        val breakfast = list.getChildAt(1) as SwitchCompat
        assertEquals("Breakfast", breakfast.text)
        assertFalse(breakfast.isChecked)

        breakfast.performClick()
        // The wait ends once s1's autoDownload is true, and !! fails fast if s1 is missing.
        settle { background { dao.getShowById("s1") }!!.autoDownload }
        // Pairing both flags lets one assertion check that s1 turned on and s2 stayed off.
        assertEquals(true to false, background { dao.getShowById("s1")!!.autoDownload to dao.getShowById("s2")!!.autoDownload })
    }
}
