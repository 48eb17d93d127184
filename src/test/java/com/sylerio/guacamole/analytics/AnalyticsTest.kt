/*
 * These Robolectric tests start the app against the BackendServer through StartedApp and check
 * what its analytics layer sends. One test calls the AnalyticsLogger directly, then compares the
 * RudderClient's recorded calls and the log lines of the Firebase and Crashlytics wrappers. One
 * plays a station through the media session shadows and waits for the player's load error in
 * standard output. One drives the settings and consent screens and checks the identify and reset
 * calls around consent, sign-in and sign-out. Each test reads its singletons from the Koin that
 * the start installed.
 */
package com.sylerio.guacamole.analytics

import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.global.core.analytics.AnalyticsLogger
import com.global.userconsent.ui.UserConsentActivity
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderClient.Call
import com.sylerio.guacamole.GuacamoleApplication
import com.global.corecontracts.stations.ILocalizationModel
import com.global.stations.StationsModel
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException
import com.sylerio.audioservice.client.MediaSessionConnection
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.RealTimeAudioTrack
import com.sylerio.guacamole.SessionController
import com.sylerio.guacamole.SessionService
import com.sylerio.guacamole.SessionTransportControls
import com.sylerio.guacamole.R
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.passTimeUntil
import com.sylerio.guacamole.settings.SettingsActivity
import com.sylerio.guacamole.signIn
import com.sylerio.guacamole.started
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** Job 127: events go from the app's AnalyticsLogger to RudderStack, Firebase and Crashlytics; so do the player's errors. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"], qualifiers = "w411dp-h2000dp")
class AnalyticsTest {

    /**
     * Creating StartedApp in a field starts the app anew for each test instance, so every test
     * gets its own Koin and backend.
     */
    private val started = StartedApp()
    /**
     * A getter rather than a stored value, so each read resolves the client from the Koin
     * currently installed.
     */
    private val rudder get() = GlobalContext.get().get<RudderClient>()

    /**
     * StartedApp.close returns at once if it has already run, so closing here and in any other
     * closer does no harm.
     */
    @After
    fun tearDown() = started.close()

    @Test
    fun eventsReachRudderStackFirebaseAndCrashlytics() {
        val analytics = GlobalContext.get().get<AnalyticsLogger>()
        // Only calls after this index are compared, so events the app sent while starting are left
        // out by drop(before).
        val before = rudder.sent.size

        analytics.logEvent("station_played", "station" to "Heart", "episode" to null)
        analytics.logScreenEvent("home")
        @Suppress("DEPRECATION")
        analytics.logLegacyEvent("legacy_tap", bundleOf("id" to 5))
        analytics.logException(IllegalStateException("boom"))

        // The expected calls drop the null episode property and add loggedIn=false to each; the
        // legacy event and the exception add no RudderStack call.
        assertEquals(
            listOf(
                Call("track", "station_played", mapOf("station" to "Heart", "loggedIn" to false)),
                Call("screen", "home", mapOf("loggedIn" to false))
            ),
            rudder.sent.drop(before)
        )
        // Firebase and Crashlytics are called right after these log lines, with the same values.
        assertTrue(ShadowLog.getLogsForTag("ANALYTICS-FirebaseAnalyticsFacadeImpl").any { it.msg == "Sending event legacy_tap: [id: 5]" })
        // The Crashlytics wrapper is matched by the logged throwable's message rather than by the
        // log text.
        assertTrue(ShadowLog.getLogsForTag("CrashlyticsLoggerImpl").any { it.throwable?.message == "boom" })
    }

    /** A car plays Heart, whose London stream the backend answers with 503: the player's load error reaches the crash log. */
    @Test
    @Config(shadows = [NoCastDevice::class, SessionService::class, SessionController::class, SessionTransportControls::class, RealTimeAudioTrack::class])
    fun aStreamThatFailsToLoadReachesTheCrashLog() {
        val session = GlobalContext.get().get<MediaSessionConnection>()
        // test() subscribes a TestObserver that keeps every emitted connection value.
        val connected = session.onConnectedChanged.test()
        // Controls are sent only after the latest value is true, because a control sent before the
        // session exists is dropped.
        idleUntil { connected.values().lastOrNull() == true }
        // The listener picked Heart's London station on an earlier run.
        val heart = GlobalContext.get().get<StationsModel>().stationsObservable.blockingFirst().first()
        // This makes Heart resolve to its London station, whose stream the backend answers with
        // 503.
        GlobalContext.get().get<ILocalizationModel>().setLocalizationId(heart, "heart-london", 2)
        // The crash logger writes each exception to the app's log, which is standard output here.
        val log = ByteArrayOutputStream()
        val out = System.out
        // Autoflush is on, so each line written lands in the buffer before the next check reads
        // it.
        System.setOut(PrintStream(log, true))
        try {
            session.transportControls.playFromMediaId("heart", null)
            // passTimeUntil moves the looper clock in 10 ms steps, which the player needs in order
            // to reach the stream load that fails.
            passTimeUntil { "CrashlyticsLogger/E ${InvalidResponseCodeException::class.java.name}: Response code: 503" in log.toString() }
        } finally {
            // Standard output is restored even if the wait fails, so later tests log normally.
            System.setOut(out)
        }
    }

    @Test
    fun usersAreIdentifiedOnlyOnceTheyConsentAndResetWhenTheySignOut() {
        // A lambda, so each call filters the latest list of recorded calls.
        val identities = { rudder.sent.filter { it.type == "identify" || it.type == "reset" } }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idleUntil { settings.findViewById<View>(R.id.user_consent)?.visibility == View.VISIBLE }
        // Before consent, no identify or reset has been sent.
        assertEquals(emptyList<Call>(), identities())

        // The user accepts in the consent message that the privacy row opens.
        settings.findViewById<View>(R.id.user_consent).performClick()
        // The consent screen is built from the intent the app actually started, as the system
        // would start it.
        val consent = Robolectric.buildActivity(UserConsentActivity::class.java, started.started(UserConsentActivity::class.java.name)).setup().get()
        idleUntil { consent.window.decorView.button("Accept all") != null }
        consent.window.decorView.button("Accept all")!!.performClick()
        idleUntil { identities().any { it.type == "identify" } }
        // After consent, the first identity call is a reset, and the last one carries a non-empty
        // consentString.
        assertEquals("reset", identities().first().type)
        assertTrue((identities().last().values["consentString"] as String).isNotEmpty())

        started.signIn("rudder@listen.example")
        // The identified name is the e-mail's local part.
        idleUntil { identities().last().name == "rudder" }
        assertEquals(true, identities().last().values["loggedIn"])

        // Signing out from the settings list identifies nobody again.
        val list = settings.findViewById<RecyclerView>(R.id.settings_list)
        // Scrolling to the last item on each pass makes the RecyclerView bind the sign-out row,
        // which is not bound at first.
        idleUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); settings.findViewById<View>(R.id.sign_out) != null }
        settings.findViewById<View>(R.id.sign_out).performClick()
        idleUntil { identities().last().let { it.type == "identify" && it.name == null } }
        // A reset comes right before the anonymous identify that follows sign-out.
        assertEquals("reset", identities().dropLast(1).last().type)
        assertEquals(false, identities().last().values["loggedIn"])
    }
}

/**
 * Returns the first Button under this view whose text matches, or null while none is shown yet,
 * which lets idleUntil poll it.
 */
private fun View.button(text: String): Button? =
    arrayListOf<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.filterIsInstance<Button>().firstOrNull()
