package com.global.catchup.views.scheduleday

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.global.catchup.R
import com.global.catchup.catchUpModule
import com.global.configuration.configurationDependenciesModule
import com.global.core.analytics.AnalyticsLogger
import com.global.database.dbModule
import com.global.error.errorModule
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.playback.IStreamProgressObservable
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.utils.DateUtils
import com.global.navigation.links.ShowEpisodeLink
import com.global.stations.StationsModel
import com.global.stations.stationsModule
import com.global.subsync.sync.SyncManager
import com.global.user.models.ISignInUserModel
import com.global.user.userShell
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.mockito.kotlin.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** Job 73: a station's catch-up day lists its shows from the backend, and a past show opens its episode. */
@RunWith(RobolectricTestRunner::class)
class ScheduleDayFragmentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    private val links = mutableListOf<Link>()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aDaysShowsComeFromTheScheduleAndAPastShowOpensItsEpisode() {
        goOnline(context)
        val koin = startKoin {
            androidContext(context)
            modules(networkShell(context, backend), userShell(context), networkUtilsModule, configurationDependenciesModule,
                errorModule, dbModule, stationsModule, catchUpModule, module {
                    // What the app shell's sharedModule, appModule and playback modules (not compiling yet) give;
                    // the navigator stands for NavigatorBehavior.
                    single { StationsModel(get(), get()) }
                    single<IDownloadsModel> { mock() }
                    single<ISignInUserModel> { mock() }
                    single<SyncManager> { mock() }
                    single<IStreamProgressObservable> { mock() }
                    single<AnalyticsLogger> { mock() }
                    single<INavigator> {
                        object : INavigator {
                            override fun <T : Link> navigate(link: T, tag: String?) { links += link }
                            override fun closeActivity() = Unit
                        }
                    }
                })
        }.koin
        val heart = koin.get<StationsModel>().getBrandData(1).blockingGet()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ScheduleDayFragment.create(heart, DateUtils.parseDate("2026-12-16", "yyyy-MM-dd")))
            .commitNow()

        val list = activity.findViewById<RecyclerView>(R.id.schedule_shows)
        settle { list.adapter!!.itemCount > 0 }
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("Breakfast" to "06:00 - 10:00", row.findViewById<TextView>(R.id.header).text to row.findViewById<TextView>(R.id.time_label).text)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_view).visibility)

        val listenAgain = row.findViewById<View>(R.id.listen_again)
        assertEquals(View.VISIBLE, listenAgain.visibility)
        listenAgain.performClick()
        settle { links.isNotEmpty() }
        val link = links.single() as ShowEpisodeLink
        assertEquals("schedules/episodes/ce1" to "s1", link.href to link.origin)
    }
}
