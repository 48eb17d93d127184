/*
 * Tests PlaybarContainerPresenter in two ways. The first two tests build it through its generated
 * factory, using a BehaviorSubject of stream statuses and a message presenter on a real
 * MessageBus. They attach a RecordingContainer that logs each container call as a string and drive
 * it with `play`. The last three tests launch the whole app through StartedApp with TimeProxy
 * fixed to a given instant, play a station from its Stations-tab page, and wait until the playbar
 * title matches. Whether a track, the scheduled show or the tag line gives the title depends on
 * the station and the time chosen.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.global.core.MessageBus
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.nowplaying.Show
import com.global.guacamole.messages.Message
import com.global.guacamole.playback.playbar.view.IPlaybarContainer
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.storage.LastPlayedPreferences
import com.global.guacamole.utils.time.TimeProxy
import com.global.layout.playFromStationsTab
import com.global.layout.playbarTitle
import com.global.layout.stationPage
import com.global.layout.texts
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.R
import com.sylerio.guacamole.RealTimeAudioTrack
import com.sylerio.guacamole.SessionController
import com.sylerio.guacamole.SessionService
import com.sylerio.guacamole.SessionTransportControls
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.passTimeUntil
import com.sylerio.guacamole.utils.ResourceProvider
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.Serializable
import java.time.Instant

/**
 * Jobs 45 and 48: the mini playbar follows the playing stream, and live ⇄ restarted show is announced; a live station's
 * playbar is titled with the track that its stream announces (job 37), else with the show on air from its schedule (job 35),
 * else with its tag line.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybarContainerPresenterTest {

    private val heart = brand(1, "Heart")
    private val classic = brand(3, "Classic")

    // Stands in for the IStreamObservable binding of streamPlaybackModule (StreamStatusObservable),
    // which needs the audio service connection.
    private val statuses = BehaviorSubject.createDefault(StreamStatus.EMPTY)
    /**
     * It returns the same subject on every call, so every subscription sees the latest status.
     */
    private val streamObservable = object : IStreamObservable {
        override fun onStreamStatusChanged() = statuses
    }
    private val messageBus = MessageBus().apply { subscribed = true }
    /**
     * The test observer is created with the instance, so it collects every message title posted
     * during the test, in order.
     */
    private val messages = messageBus.messagesObservable.map(Message::title).test()

    // Joined as DaggerMainComponent joins them.
    private val presenter = PlaybarContainerPresenter_Factory.newInstance(
        streamObservable,
        PlaybarMessagePresenter_Factory.newInstance(messageBus, ResourceProvider(ApplicationProvider.getApplicationContext()))
    )
    private val container = RecordingContainer()

    @After
    fun tearDown() {
        // TimeProxy.clock is global; it is reset here so that a fixed instant from
        // playFromItsPageAt cannot leak into later tests.
        TimeProxy.clock = System::currentTimeMillis
    }

    @Test
    fun showsThePlaybarOfEachStreamAndHidesItWhenNothingPlaysUntilDetached() {
        // Attached while `statuses` still holds StreamStatus.EMPTY, which is expected to produce
        // the first "hide".
        presenter.onAttach(container)
        play(LiveStreamIdentifier(heart))
        play(MyRadioStreamIdentifier(heart, 7))
        play(StreamIdentifier.NONE)
        // After detach, playing `classic` must add nothing, so the expected list stops at four
        // entries.
        presenter.onDetach(container)
        play(LiveStreamIdentifier(classic))

        assertEquals(listOf("hide", "live Heart", "myradio Heart", "hide"), container.calls)
    }

    @Test
    fun announcesRestartAndBackToLiveOnlyForSwitchesWithinOneStationWhileAttached() {
        // A restarted show of `heart` at localization 11; the same identifier is played twice
        // below.
        val restart = LiveRestartStreamIdentifier(heart, 11, "heart-london", Show(name = "Breakfast"))
        play(LiveStreamIdentifier(heart))
        presenter.onAttach(container)           // already live: shown, not announced
        // Live to restart on the same brand is expected to post "Live stream restarted".
        play(restart)
        // Restart back to live on the same brand is expected to post "You are back to live".
        play(LiveStreamIdentifier(heart))
        play(LiveStreamIdentifier(classic))     // another station: no message
        play(restart)                           // from Classic to Heart's restart: no message

        // Every switch updates the container, but only the two same-brand switches produce
        // messages.
        assertEquals(listOf("live Heart", "restart Heart", "live Heart", "live Classic", "restart Heart"), container.calls)
        assertEquals(listOf("Live stream restarted", "You are back to live"), messages.values())
    }

    /**
     * From the start: Heart, played from its page in the Stations tab, is titled in the mini playbar with the track that its
     * stream announces, and its page shows the tracks announced next under "Up next".
     */
    @Test
    @Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class, SessionService::class, SessionController::class, SessionTransportControls::class, RealTimeAudioTrack::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
    fun aLiveStationsPlaybarIsTitledWithTheTrackOnAirAndItsPageShowsUpNext() = playFromItsPageAt("Heart", 1, "2026-12-17T07:30:00Z", titled = "Levitating • Dua Lipa") { page ->
        val upNext = page.findViewById<View>(com.global.brandhub.R.id.track_pair_next)
        // Each assertion reads all the texts under the up-next pair after the taps before it, so
        // the order of the taps is part of what is checked.
        upNext.findViewById<View>(com.global.brandhub.R.id.first_track).performClick()
        assertTrue("Easy On Me" in upNext.texts())
        upNext.findViewById<View>(com.global.brandhub.R.id.first_track).performClick()
        upNext.findViewById<View>(com.global.brandhub.R.id.second_track).performClick()
        assertTrue("Summer Nights" in upNext.texts())
    }

    /** Classic, whose stream announces no track, with the show on air. */
    @Test
    @Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class, SessionService::class, SessionController::class, SessionTransportControls::class, RealTimeAudioTrack::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
    fun aLiveStationsPlaybarIsTitledWithTheShowOnAirFromItsSchedule() = playFromItsPageAt("Classic", 3, "2026-12-17T07:30:00Z", titled = "Classic Breakfast")

    /** Between its shows, with its tag line. */
    @Test
    @Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class, SessionService::class, SessionController::class, SessionTransportControls::class, RealTimeAudioTrack::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
    fun aLiveStationsPlaybarIsTitledWithItsTagLineBetweenShows() = playFromItsPageAt("Classic", 3, "2026-12-17T20:00:00Z", titled = "The world's greatest music")

    /**
     * `use` closes the started app even when an assertion fails; the clock is fixed first so the
     * schedule resolves the show for that instant.
     */
    private fun playFromItsPageAt(station: String, id: Int, time: String, titled: String, then: (page: View) -> Unit = {}) = StartedApp().use { started ->
        TimeProxy.clock = { Instant.parse(time).toEpochMilli() }
        // Set before launch, so the app starts with this brand as the last one played.
        GlobalContext.get().get<LastPlayedPreferences>().lastPlayedBrandId = id
        val main = started.launch()
        main.playFromStationsTab(station)
        // It polls until the title matches; a wrong title source would never match.
        passTimeUntil { main.playbarTitle == titled }
        // Its button offers what a tap does to the playing station.
        assertEquals("Pause", main.findViewById<View>(R.id.playbar_container).findViewById<View>(R.id.playback_button).contentDescription)
        // `!!` fails the test if no page for the station can be found.
        then(main.stationPage(station)!!)
    }

    private fun play(identifier: StreamIdentifier<*>) {
        statuses.onNext(StreamStatus(identifier, StreamStatus.State.PLAYING))
        // Idling the main looper runs whatever the presenter posted there before the caller
        // asserts on `container.calls`.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The id is reused for several positional fields, and the universal id is the name plus
     * "-uid".
     */
    private fun brand(id: Int, name: String) =
        BrandData(id, null, name, id, "$name-uid", null, null, "", id, null, null)

    /**
     * It also logs calls the tests never expect, such as playlist, model and hideIfNot, so an
     * unexpected call shows up in the list comparison.
     */
    private class RecordingContainer : IPlaybarContainer {
        val calls = mutableListOf<String>()
        override fun showLivePlaybar(identifier: LiveStreamIdentifier) { calls += "live ${identifier.brand.brandName}" }
        override fun showLiveRestartPlaybar(identifier: LiveRestartStreamIdentifier) { calls += "restart ${identifier.brand.brandName}" }
        override fun showMyRadioPlaybar(identifier: MyRadioStreamIdentifier) { calls += "myradio ${identifier.brand.brandName}" }
        override fun showPlaylistPlaybar(streamIdentifier: StreamIdentifier<*>) { calls += "playlist" }
        override fun <S : Serializable, T : StreamModel<out S>> showPlaybar(streamModel: T) { calls += "model ${streamModel.streamType}" }
        override fun hidePlaybar() { calls += "hide" }
        override fun hidePlaybarIfNotMatching(streamIdentifier: StreamIdentifier<*>) { calls += "hideIfNot" }
    }
}
