package com.global.podcasts.impl.views.showdetail

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.global.core.analytics.data.ReferrerParameters
import com.global.navigation.links.ShowDetailLink
import com.global.podcasts.R
import com.global.podcasts.impl.podcastsModules
import com.sylerio.guacamole.goOnline
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.mockito.kotlin.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer

/** Job 61: a show link opens the show's page, its header and then its episodes from the backend. */
@RunWith(RobolectricTestRunner::class)
class ShowDetailFragmentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun theShowPageListsTheHeaderAndTheShowsEpisodes() {
        goOnline(context)
        startKoin { androidContext(context); modules(podcastsModules(context, backend, mock(), mock())) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val link = ShowDetailLink(href = "/podcasts/p1", title = "Morning Chat", referrerParameters = ReferrerParameters())
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ShowDetailFragment.create(link)).commitNow()

        val list = activity.findViewById<RecyclerView>(R.id.episodes_list)
        val deadline = System.currentTimeMillis() + 15_000
        while (list.adapter!!.itemCount < 4 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        list.measure(1080, 4000)
        list.layout(0, 0, 1080, 4000)

        assertTrue("GET /podcasts/p1" in backend.requests)
        assertEquals("Morning Chat", list.getChildAt(0).findViewById<TextView>(R.id.show_title).text.toString())
        assertEquals("Heart", list.getChildAt(0).findViewById<TextView>(R.id.show_author).text.toString())
        val episodes = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.episode_title)?.text?.toString() }
        assertEquals(listOf("First", "Second"), episodes)
    }
}
