package com.sylerio.guacamole.playback.notification

import android.support.v4.media.session.PlaybackStateCompat
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.nowplaying.Show
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.PodcastModel
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.sylerio.audioservice.notification.INotificationStrategy.Action
import com.sylerio.audioservice.util.toPlaybackStateActions
import com.sylerio.guacamole.playback.notification.strategies.CatchUpNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.LiveRestartNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.LiveVideoNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.OnDemandVideoNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.PodcastNotificationStrategy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import java.util.Date

/** Job 56: the media session's actions and metadata come from the playing stream type's strategy. */
class NotificationStrategyFactoryImplTest {

    // The app's stream status observable (StreamStatusObservable) needs the audio service; a
    // subject stands in for the statuses it would emit.
    private val statuses = BehaviorSubject.create<StreamStatus>()
    private val streamObservable = object : IStreamObservable {
        override fun onStreamStatusChanged() = statuses
    }
    private val podcast = PodcastNotificationStrategy().also { it.streamObservable = streamObservable }
    private val liveRestart = LiveRestartNotificationStrategy(streamObservable)
    private val factory = NotificationStrategyFactoryImpl(
        podcast,
        CatchUpNotificationStrategy().also { it.streamObservable = streamObservable },
        LiveVideoNotificationStrategy(streamObservable),
        OnDemandVideoNotificationStrategy(streamObservable),
        liveRestart,
    )
    private val brand = BrandData(1, null, "Heart", 1, "heart", null, null, "", 1, null, null)

    @Test
    fun aPodcastOffersOnDemandControlsAndShowsItsEpisode() {
        val episode = PodcastModel("e1", "s1", "Author", "Episode one", "The Show", null, null, "img", "url", false, 0L, "", 90_000L, null)
        statuses.onNext(StreamStatus(GenericStreamIdentifier(PodcastStreamModel(episode)), StreamStatus.State.PLAYING))
        val strategy = factory.getStrategy(StreamType.PODCAST)!!

        val actions = strategy.getActions().blockingFirst()
        assertEquals(listOf(Action.ACTION_PAUSE, Action.ACTION_REWIND, Action.ACTION_FAST_FORWARD, Action.ACTION_SEEK_TO, Action.ACTION_CHANGE_PLAYBACK_SPEED), actions)
        assertEquals(
            PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_REWIND or PlaybackStateCompat.ACTION_FAST_FORWARD or
                PlaybackStateCompat.ACTION_SEEK_TO or PlaybackStateCompat.ACTION_SET_PLAYBACK_SPEED,
            actions.toPlaybackStateActions(),
        )
        val metadata = strategy.getMetadata().blockingFirst()
        assertEquals(listOf("Episode one", "The Show", "e1"), listOf(metadata.title, metadata.subtitle, metadata.contentId))
        assertEquals(90_000L, metadata.duration)

        statuses.onNext(StreamStatus(GenericStreamIdentifier(PodcastStreamModel(episode)), StreamStatus.State.PAUSED))
        assertEquals(Action.ACTION_PLAY, podcast.getActions().blockingFirst().first())
    }

    @Test
    fun aRestartedShowCanGoBackToLiveAndLiveHasNoAppWideStrategy() {
        val show = Show(name = "Breakfast", start = Date(0), finish = Date(3_600_000))
        statuses.onNext(StreamStatus(LiveRestartStreamIdentifier(brand, 11, "heart-london", show), StreamStatus.State.PLAYING))

        assertSame(liveRestart, factory.getStrategy(StreamType.LIVE_RESTART))
        assertEquals(Action.ACTION_FORWARD_TO_LIVE, liveRestart.getActions().blockingFirst().last())
        val metadata = liveRestart.getMetadata().blockingFirst()
        assertEquals(Triple(11, "Breakfast", "Heart"), Triple(metadata.brandId, metadata.title, metadata.subtitle))
        // Metadata of another stream kind is not this strategy's.
        statuses.onNext(StreamStatus(LiveStreamIdentifier(brand), StreamStatus.State.PLAYING))
        podcast.getMetadata().test().assertNoValues()
        assertNull(factory.getStrategy(StreamType.LIVE))
    }
}
