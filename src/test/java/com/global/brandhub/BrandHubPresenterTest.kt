package com.global.brandhub

import com.global.guacamole.navigation.INavigator
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.myradio.views.MyRadioFragment
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Jobs 6, 36 and 41: a station's web address opens the brand hub on that station and plays it (a
 * regional station's, its brand); the hub's MyRadio effect opens MyRadio over it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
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
    fun aRegionalStationsWebAddressOpensItsBrandWhoseMyRadioOpensOverTheHub() {
        val main = started.launch("https://www.listen.example/heart-london")
        idleUntil { playingBrand() == 1 }
        val heart = LiveStreamIdentifier.getBrand(multiplexer().streamInfo.streamIdentifier)

        // As the hub does when a MyRadio stream starts playing.
        GlobalContext.get().get<INavigator>().navigate(BrandHubEffects.GoToMyRadio(heart, 501), "my_radio_fragment")
        idleUntil { main.supportFragmentManager.findFragmentByTag("my_radio_fragment") is MyRadioFragment }
    }
}
