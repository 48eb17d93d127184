/*
 * Covers two ways to start live playback in a started app, and both wait for the media session
 * connection first. The first launches the main screen, clicks the first play button once it is
 * shown, and waits for a GET /play/ request to reach the backend. It then checks the multiplexer's
 * model and live identifier, and waits for a non-stopped status of that brand. The second plays a
 * media id through the session's transport controls and checks which brand the multiplexer's live
 * identifier holds.
 */
package com.sylerio.audioservice.service

import android.view.View
import com.global.brandhub.R
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.stations.StationsModel
import com.sylerio.audioservice.client.MediaSessionConnection
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.SessionService
import com.sylerio.guacamole.SessionTransportControls
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.playback.live.models.LivePlayerModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Jobs 35 and 118 from the app's start: the play button of a station's card in the brand hub plays
 * it through its brand's live player model from the backend's stream, and a car plays a browsed
 * station by its media id through the session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class, SessionService::class, SessionTransportControls::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class PlayLiveTest {

    private val started = StartedApp()
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() = started.close()

    private fun heart() = koin.get<StationsModel>().stationsObservable.blockingFirst().first()

    private fun connected() {
        val connected = koin.get<MediaSessionConnection>().onConnectedChanged.test()
        // The wait ends once the last emitted connection value is true.
        idleUntil { connected.values().lastOrNull() == true }
    }

    @Test
    fun aStationPlaysFromItsCardInTheBrandHubThroughItsBrandsLivePlayerModel() {
        // The subscription is made before launch, so every status that follows the click is
        // recorded.
        val statuses = koin.get<IStreamObservable>().onStreamStatusChanged().test()
        val main = started.launch()
        connected()
        // findViewById may return null before the hub is inflated, and isShown also needs every
        // ancestor to be visible.
        idleUntil { main.findViewById<View>(R.id.play_button)?.isShown == true }
        main.findViewById<View>(R.id.play_button).performClick()
        // A request with this prefix shows that the stream was fetched from the backend before the
        // multiplexer is inspected.
        idleUntil { started.backend.requests.any { it.startsWith("GET /play/") } }
        val multiplexer = koin.get<IStreamMultiplexer>()
        assertTrue(multiplexer.currentStreamModel is LivePlayerModel)
        // If the current identifier is not a LiveStreamIdentifier, the cast throws and the test
        // fails.
        val brand = (multiplexer.streamInfo.streamIdentifier as LiveStreamIdentifier).brand
        // Any status for this brand's live stream other than STOPPED satisfies the wait.
        idleUntil { statuses.values().any { LiveStreamIdentifier.matches(it.streamIdentifier, brand.id) && it.state != StreamStatus.State.STOPPED } }
    }

    @Test
    fun aCarPlaysABrowsedStationAsItsBrandsLiveStream() {
        connected()
        // "heart-london" is one of the station ids the car's browse list offers, and no extras are
        // passed.
        koin.get<MediaSessionConnection>().transportControls.playFromMediaId("heart-london", null)
        val multiplexer = koin.get<IStreamMultiplexer>()
        // The wait lasts until the multiplexer has switched to a live identifier.
        idleUntil { multiplexer.streamInfo.streamIdentifier is LiveStreamIdentifier }
        // The media id must resolve to the Heart brand's live stream.
        assertEquals("Heart", (multiplexer.streamInfo.streamIdentifier as LiveStreamIdentifier).brand.brandName)
    }
}
