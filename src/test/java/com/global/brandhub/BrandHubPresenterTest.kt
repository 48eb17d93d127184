package com.global.brandhub

import android.view.View
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.myradio.views.MyRadioFragment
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
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Jobs 6, 36 and 41: a station's web address opens the brand hub on that station and plays it (a
 * regional station's, its brand); MyRadio, started from the mini playbar's skip, opens over the hub.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class, SessionService::class, SessionController::class, SessionTransportControls::class, RealTimeAudioTrack::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class BrandHubPresenterTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    private fun multiplexer() = GlobalContext.get().get<IStreamMultiplexer>()

    private fun playingBrand() = (multiplexer().streamInfo.streamIdentifier as? LiveStreamIdentifier)
        ?.let { LiveStreamIdentifier.getBrand(it).id }

    @Test
    fun aStationsWebAddressOpensTheHubOnItsStationAndPlaysIt() {
        started.launch("https://www.listen.example/classic")
        idleUntil { playingBrand() == 3 }
        // The link is taken, so it is not played again on the next visit.
        assertNull(started.app.peek())
    }

    @Test
    fun aRegionalStationsWebAddressOpensItsBrandWhoseMyRadioOpensOverTheHubWhenSkippedTo() {
        started.signIn("listener@example.com")
        val main = started.launch("https://www.listen.example/heart-london")
        idleUntil { playingBrand() == 1 }

        // The mini playbar's skip goes to the brand's MyRadio once its terms are accepted.
        fun skip() = main.findViewById<View>(R.id.playbar_container).findViewById<View>(R.id.skip)
        passTimeUntil { skip()?.isShown == true && skip().isEnabled }
        skip().performClick()
        fun terms() = main.supportFragmentManager.findFragmentByTag("MyRadioComplianceDialog")
        idleUntil { terms()?.view != null }
        terms()!!.requireView().findViewById<View>(com.global.myradio.R.id.myradio_compliance_accept).performClick()
        idleUntil { terms() == null }
        skip().performClick()
        passTimeUntil { main.supportFragmentManager.findFragmentByTag("my_radio_fragment") is MyRadioFragment }
    }
}
