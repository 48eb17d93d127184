package com.sylerio.guacamole.mydownloads.main.views

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.global.catchup.api.CatchupSubscriptionsModel
import com.global.core.accessibility.utils.AccessibilityUtils
import com.global.core.injection.Rx3SchedulerProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.database.dbModule
import com.global.db.dao.catchup.CatchupEpisodeEntity
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.db.dao.catchup.CatchupShowEntity
import com.global.subsync.sync.SyncManager
import com.global.user.models.ISignInUserModel
import com.sylerio.guacamole.MyDownloadsPresenterFactory
import com.sylerio.guacamole.R
import com.sylerio.guacamole.analytics.ForegroundAnalytics
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsShowActivity
import com.sylerio.guacamole.mydownloads.models.MyDownloadsShow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.mockito.kotlin.doReturn
import org.mockito.kotlin.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Date
import java.util.concurrent.Executors

/** Job 82: My Library's radio tab lists the catch-up shows stored in Room; a tap opens the show's downloads. */
@RunWith(RobolectricTestRunner::class)
class MyDownloadsFragmentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private val koin = startKoin {
        androidContext(context)
        modules(dbModule, module {
            // As catchUpModule declares it (that module waits on the catch-up screens' presenters).
            single<CatchupSubscriptionsModel> { CatchupSubscriptionsModel.Impl(get(), get(), get()) }
            // What the app shell's sharedModule and appModule provide; they don't compile yet.
            single<SchedulerProvider> { Rx3SchedulerProvider() }
            single<SyncManager> { mock() }
            single<ISignInUserModel> { mock { on { isSignedIn } doReturn true } }
            single<ForegroundAnalytics> { mock() }
            single { AccessibilityUtils(context) }
            factory(definition = MyDownloadsPresenterFactory)
        })
    }.koin

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun list(activity: FragmentActivity): RecyclerView {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            val list = activity.findViewById<RecyclerView>(R.id.mydownloads_list)
            if (list.adapter!!.itemCount > 0) return list.also { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920) }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun theRadioTabListsTheStoredShowsAndATapOpensTheShowsDownloads() {
        val dao = koin.get<CatchupEpisodesDao>()
        background {
            dao.insert(
                CatchupShowEntity("s1", "Breakfast", "", "", 1, "Heart", "", 1, "Heart London"),
                CatchupEpisodeEntity("e1", "s1", Date(), fileRemoteUrl = "", seen = false)
            )
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MyDownloadsFragment()).commitNow()

        val row = list(activity).getChildAt(0)
        assertEquals("Breakfast", row.findViewById<TextView>(R.id.title).text)
        assertEquals("Heart London", row.findViewById<TextView>(R.id.subtitle).text)

        row.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MyDownloadsShowActivity::class.java.name, intent.component!!.className)
        assertEquals(MyDownloadsShow("s1", "Breakfast", com.global.guacamole.brand.BrandDescription(1, "Heart", ""), ""),
            intent.getSerializableExtra("MY_DOWNLOADS_SHOW"))
    }
}
