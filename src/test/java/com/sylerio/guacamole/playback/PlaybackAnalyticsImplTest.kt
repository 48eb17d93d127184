/*
 * Builds PlaybackAnalyticsImpl from PlaybackAnalyticsFactory inside a minimal Koin context, where
 * the only AnalyticsLogger records logEvent calls. It then checks the ids carried by the podcast
 * start event and the live start event. The logger's other methods discard their input, so an
 * event sent through them would never appear in events.
 */
package com.sylerio.guacamole.playback

import android.os.Bundle
import com.global.core.analytics.AnalyticsLogger
import com.global.core.analytics.data.Subplatform
import com.global.guacamole.brand.BrandData
import com.global.guacamole.playback.streams.PlaybackTrigger
import com.global.guacamole.playback.streams.PodcastModel
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.sylerio.guacamole.PlaybackAnalyticsFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** Job 57: playback starts become analytics events with the ids of what is played and where it was played from. */
@RunWith(RobolectricTestRunner::class)
class PlaybackAnalyticsImplTest {

    /**
     * Each entry pairs an event name with its properties as a map. Entries follow call order, so
     * index 0 is the podcast start and index 1 is the live start.
     */
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    private val recorder = object : AnalyticsLogger {   // records what the analytics module would send
        override fun logLegacyEvent(eventName: String, bundle: Bundle) = Unit
        // toMap keeps the last value when a property key repeats.
        override fun logEvent(eventName: String, vararg properties: Pair<String, Any?>) { events += eventName to properties.toMap() }
        override fun logScreenEvent(screenName: String, vararg properties: Pair<String, Any?>) = Unit
        override fun logException(throwable: Throwable) = Unit
    }

    @After
    fun tearDown() {
        // Stops the context started in the test, so another test can start its own.
        stopKoin()
    }

    @Test
    fun podcastAndLiveStartsNameTheirParentAndSubplatform() {
        // startKoin returns the application, and its koin resolves PlaybackAnalyticsImpl from the
        // single registered below.
        val analytics = startKoin {
            modules(module {
                single<AnalyticsLogger> { recorder }
                // The definition that streamPlaybackModule registers.
                single { PlaybackAnalyticsFactory()(this, it) }
            })
        }.koin.get<PlaybackAnalyticsImpl>()
        // The first two arguments, e1 and show1, are the ones expected as item_id and parent_id.
        val episode = PodcastModel("e1", "show1", "Heart", "Episode 1", "Morning Chat", null, null, "", "", false, 0, "", 0, null)

        analytics.podcastStarted(PodcastStreamModel(episode), PlaybackTrigger.USER_CLICK, null, null, null, false, null)
        // The live event expects the localization id passed here as item_id. It expects the
        // brand's lowercase key argument as parent_id, and Subplatform.APP as the lowercase
        // subplatform value.
        analytics.liveTrackStarted(BrandData(1, null, "Heart", 1, "heart", null, null, "", 1, null, null), "heart-london", false, 2, null, Subplatform.APP)

        // Pairing the name with the values lets one assertion report both on failure.
        assertEquals("podcast_started" to listOf("e1", "show1"), events[0].first to listOf(events[0].second["item_id"], events[0].second["parent_id"]))
        assertEquals("live_track_started" to listOf("heart-london", "heart", "app"),
            events[1].first to listOf(events[1].second["item_id"], events[1].second["parent_id"], events[1].second["subplatform"]))
    }
}
