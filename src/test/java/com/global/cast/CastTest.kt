/*
 * Runs the full app with a station playing and checks three controls. playStation waits for the
 * media session connection, makes sure the status observer is subscribed, plays the first station
 * live and waits for PLAYING. The first test opens the expanded player's Cast chooser and expects
 * an empty route list. The second sends the Cast notification's toggle, twice, to the receiver
 * named in the Cast options. The third sends a headset play/pause key down and then key up, and
 * expects a single pause.
 */
package com.global.cast

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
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
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.sylerio.audioservice.client.MediaSessionConnection
import com.sylerio.audioservice.service.utils.GlobalMediaIntentReceiver
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.RealTimeAudioTrack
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Cast from the app's start, with no Cast device near, while a station plays (job 54), and the
 * Cast notification's play/pause toggle (job 55).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class, SessionService::class, SessionTransportControls::class, RealTimeAudioTrack::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class CastTest {

    private val started = StartedApp()
    /**
     * Read from GlobalContext on each access rather than once at construction.
     */
    private val koin get() = GlobalContext.get()
    /**
     * lazy subscribes on first use; playStation touches it before playing so the PLAYING emission
     * is recorded.
     */
    private val statuses by lazy { koin.get<IStreamObservable>().onStreamStatusChanged().test() }

    @After
    fun tearDown() = started.close()

    /**
     * last() throws if no status has been emitted yet.
     */
    private fun state() = statuses.values().last().state

    private fun playStation() {
        val connected = koin.get<MediaSessionConnection>().onConnectedChanged.test()
        // Waits until the latest connection value is true, so playLive reaches a connected
        // session.
        idleUntil { connected.values().lastOrNull() == true }
        // Evaluated only to force the lazy subscription before playLive.
        statuses
        // Plays the first station of the first emitted station list.
        koin.get<IStreamMultiplexer>().playLive(koin.get<StationsModel>().stationsObservable.blockingFirst().first())
        passTimeUntil { state() == StreamStatus.State.PLAYING }
    }

    @Test
    fun theExpandedPlayersCastButtonLooksForCastDevicesAndFindsNone() {
        playStation()
        // The intent is built from the stream now playing, and setup takes the activity through
        // create, start and resume.
        val player = Robolectric.buildActivity(ExpandedPlaybarActivity::class.java,
            PlaybarIntentResolver().fromStreamIdentifier(koin.get<IStreamMultiplexer>().streamInfo.streamIdentifier)).setup().get()
        val cast = player.findViewById<View>(R.id.cast_button)
        idleUntil { cast.isShown }
        cast.performClick()
        // The chooser is a dialog fragment added under the tag mediarouter uses for it.
        idleUntil { player.supportFragmentManager.findFragmentByTag(CHOOSER) != null }
        val chooser = (player.supportFragmentManager.findFragmentByTag(CHOOSER) as DialogFragment).dialog as MediaRouteChooserDialog
        idleUntil { chooser.isShowing }
        // The stand-in device answers that no Cast receiver is near.
        assertEquals(0, chooser.findViewById<ListView>(androidx.mediarouter.R.id.mr_chooser_list)!!.count)
    }

    @Test
    fun theCastNotificationsToggleReachesTheAppsReceiverAndPausesAndPlaysTheStation() {
        playStation()
        // The receiver that the Cast options name, as CastContext reads them from the manifest.
        val name = CastContext.getSharedInstance(started.app).castOptions.castMediaOptions!!.mediaIntentReceiverClassName
        // getReceiverInfo throws NameNotFoundException if the manifest does not declare this
        // receiver, so the call checks the declaration.
        started.app.packageManager.getReceiverInfo(ComponentName(started.app, name), 0)
        // As the system delivers the Cast notification's intent to it.
        val receiver = Class.forName(name).getDeclaredConstructor().newInstance() as BroadcastReceiver
        // The first toggle pauses the playing station; the second, below, resumes it.
        receiver.onReceive(started.app, Intent(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK))
        idleUntil { state() == StreamStatus.State.PAUSED }
        receiver.onReceive(started.app, Intent(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK))
        passTimeUntil { state() == StreamStatus.State.PLAYING }
    }

    @Test
    fun aHeadsetButtonPressPausesTheStationOnceOnItsKeyDown() {
        playStation()
        val session = koin.get<MediaSessionConnection>()
        // Builds a media button intent carrying a play/pause key event with the given action.
        fun press(action: Int) = GlobalMediaIntentReceiver().onReceive(started.app,
            Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(action, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)))
        press(KeyEvent.ACTION_DOWN)
        // Both the stream's state and the media session's playback state must report paused.
        idleUntil { state() == StreamStatus.State.PAUSED && session.playbackState.state == PlaybackStateCompat.STATE_PAUSED }
        press(KeyEvent.ACTION_UP)
        // 100 rounds of 10 ms looper time plus a 5 ms sleep give the key up about a second to act,
        // if it were going to.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        // Still paused, so only the key down toggled playback.
        assertEquals(StreamStatus.State.PAUSED, state())
    }

    private companion object {
        /**
         * The tag that the mediarouter library uses for its chooser dialog fragment.
         */
        const val CHOOSER = "android.support.v7.mediarouter:MediaRouteChooserDialogFragment"
    }
}
