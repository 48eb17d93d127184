package com.global.cast

import android.view.View
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.mediarouter.app.MediaRouteChooserDialog
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.playbar.PlaybarIntentResolver
import com.global.playbar.R
import com.global.playbar.expanded.ExpandedPlaybarActivity
import com.global.stations.StationsModel
import com.sylerio.audioservice.client.MediaSessionConnection
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.SessionService
import com.sylerio.guacamole.SessionTransportControls
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.passTimeUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Cast from the app's start, with no Cast device near, while a station plays (job 54).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class, SessionService::class, SessionTransportControls::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class CastTest {

    private val started = StartedApp()
    private val koin get() = GlobalContext.get()
    private val statuses by lazy { koin.get<IStreamObservable>().onStreamStatusChanged().test() }

    @After
    fun tearDown() = started.close()

    private fun state() = statuses.values().last().state

    private fun playStation() {
        val connected = koin.get<MediaSessionConnection>().onConnectedChanged.test()
        idleUntil { connected.values().lastOrNull() == true }
        statuses
        koin.get<IStreamMultiplexer>().playLive(koin.get<StationsModel>().stationsObservable.blockingFirst().first())
        passTimeUntil { state() == StreamStatus.State.PLAYING }
    }

    @Test
    fun theExpandedPlayersCastButtonLooksForCastDevicesAndFindsNone() {
        playStation()
        val player = Robolectric.buildActivity(ExpandedPlaybarActivity::class.java,
            PlaybarIntentResolver().fromStreamIdentifier(koin.get<IStreamMultiplexer>().streamInfo.streamIdentifier)).setup().get()
        val cast = player.findViewById<View>(R.id.cast_button)
        idleUntil { cast.isShown }
        cast.performClick()
        idleUntil { player.supportFragmentManager.findFragmentByTag(CHOOSER) != null }
        val chooser = (player.supportFragmentManager.findFragmentByTag(CHOOSER) as DialogFragment).dialog as MediaRouteChooserDialog
        idleUntil { chooser.isShowing }
        // The stand-in device answers that no Cast receiver is near.
        assertEquals(0, chooser.findViewById<ListView>(androidx.mediarouter.R.id.mr_chooser_list)!!.count)
    }

    private companion object {
        const val CHOOSER = "android.support.v7.mediarouter:MediaRouteChooserDialogFragment"
    }
}
