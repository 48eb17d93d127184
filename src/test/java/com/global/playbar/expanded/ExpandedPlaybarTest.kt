package com.global.playbar.expanded

import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.playbar.PlaybarIntentResolver
import com.global.stations.StationsModel
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.SessionService
import com.sylerio.guacamole.SessionTransportControls
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class, SessionService::class, SessionTransportControls::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class ExpandedPlaybarTest {

    private val started = StartedApp()
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() = started.close()

    @Test
    fun probe() {
        val heart = koin.get<StationsModel>().stationsObservable.blockingFirst().first()
        koin.get<IStreamMultiplexer>().playLive(heart)
        idleUntil { "GET /streams/heart" in started.backend.requests }
        val activity = Robolectric.buildActivity(ExpandedPlaybarActivity::class.java,
            PlaybarIntentResolver().fromStreamIdentifier(LiveStreamIdentifier(heart))).setup().get()
        idleUntil { true }
        activity.findViewById<android.view.View>(com.global.playbar.R.id.play_button).performClick()
        idleUntil { true }
    }
}
