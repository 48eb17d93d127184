package com.global.podcasts.impl.views.episodedetail

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.global.core.analytics.data.ReferrerParameters
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.PlaybackTrigger
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamModel
import com.global.navigation.links.EpisodeLink
import com.global.podcasts.R
import com.global.podcasts.impl.podcastsModules
import com.sylerio.guacamole.goOnline
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.mockito.kotlin.any
import org.mockito.kotlin.anyOrNull
import org.mockito.kotlin.argumentCaptor
import org.mockito.kotlin.eq
import org.mockito.kotlin.mock
import org.mockito.kotlin.mockingDetails
import org.mockito.kotlin.verify
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer

/** Job 63: an episode link opens the episode's page with its show from the backend; its play button plays it. */
@RunWith(RobolectricTestRunner::class)
class PodcastEpisodeFragmentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    private val player = mock<IStreamMultiplexer>()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun theEpisodePageShowsTheEpisodeAndItsShowAndPlaysIt() {
        goOnline(context)
        startKoin { androidContext(context); modules(podcastsModules(context, backend, mock(), player)) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val link = EpisodeLink(episodeUrl = "/episodes/p1e1", referrerParameters = ReferrerParameters())
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, PodcastEpisodeFragment.create(link)).commitNow()

        val title = activity.findViewById<TextView>(R.id.episode_title)
        idleUntil { title.text.isNotEmpty() }
        assertEquals("First", title.text.toString())
        assertEquals("Morning Chat", activity.findViewById<TextView>(R.id.title).text.toString())

        activity.findViewById<View>(R.id.play_button).performClick()
        idleUntil { mockingDetails(player).invocations.isNotEmpty() }
        val played = argumentCaptor<StreamModel<*>>()
        verify(player).playPodcast(played.capture(), anyOrNull(), any(), eq(PlaybackTrigger.USER_CLICK), any(), anyOrNull(), any())
        assertEquals("p1e1", (played.firstValue as PodcastStreamModel).model.id)
        assertEquals("Heart", (played.firstValue as PodcastStreamModel).model.showAuthor)
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }
}
