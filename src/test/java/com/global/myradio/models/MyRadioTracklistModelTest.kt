package com.global.myradio.models

import android.view.View
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.guacamole.storage.LastPlayedPreferences
import com.global.guacamole.storage.Preferences
import com.global.layout.playFromStationsTab
import com.global.layout.playbarTitle
import com.global.myradio.injection.MyRadioId
import com.global.stations.StationsModel
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.R
import com.sylerio.guacamole.RealTimeAudioTrack
import com.sylerio.guacamole.SessionController
import com.sylerio.guacamole.SessionService
import com.sylerio.guacamole.SessionTransportControls
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.passTimeUntil
import com.sylerio.guacamole.signIn
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 42: skipping Heart's live stream plays its MyRadio station, whose tracklist is the station's playlist at the
 * backend, less the tracks that the live stream announced next; a vote reaches the station.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class, SessionService::class, SessionController::class, SessionTransportControls::class, RealTimeAudioTrack::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class MyRadioTracklistModelTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun theCurrentTrackAndTheUpcomingOnesAreTheStationsPlaylistAndAVoteReachesTheStation() {
        val koin = GlobalContext.get()
        koin.get<LastPlayedPreferences>().lastPlayedBrandId = 1
        // The listener signed in and accepted MyRadio's terms on an earlier run.
        started.signIn("listener@example.com")
        Preferences.hasAcceptedMyRadioCompliance.put(true)
        val main = started.launch()
        main.playFromStationsTab("Heart")
        // Live, Heart's stream announces Easy On Me and Summer Nights next.
        passTimeUntil { main.playbarTitle == "Levitating • Dua Lipa" }
        main.findViewById<View>(R.id.skip).performClick()
        idleUntil { koin.get<IStreamMultiplexer>().streamInfo.streamIdentifier is MyRadioStreamIdentifier }
        idleUntil { "POST /myradio/stations/heart" in started.backend.requests }

        val heart = koin.get<StationsModel>().stationsObservable.blockingFirst().first { it.universalId == "heart" }
        val tracklist = koin.get<MyRadioTracklistModel> { parametersOf(heart) }.getTracklist(heart)
            .filter { !it.currentTrack?.imageUrl?.getImageUrl(100).isNullOrEmpty() }.timeout(10, TimeUnit.SECONDS).toBlocking().first()
        assertEquals("Feel Good Inc", tracklist.currentTrack?.title)
        // Its images come from the track API that Heart's localisation names.
        assertEquals("${started.backend.url}herald/tracks/9001.png", tracklist.currentTrack?.imageUrl?.getImageUrl(100))
        // The station request named the live stream's upcoming tracks, which the station leaves out.
        assertEquals(listOf("Advert", "Northern Lights"), tracklist.upcomingTracks.map { it.title })

        val current = (tracklist.currentTrack as MyRadioTrackInfo).track
        koin.get<MyRadioEventModel>().reportThumbDown(MyRadioId.fromBrand(heart), current)
        passTimeUntil { "POST /myradio/events" in started.backend.requests }
    }
}
