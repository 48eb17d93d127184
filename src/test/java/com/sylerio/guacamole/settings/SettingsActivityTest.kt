/*
 * Launches the app, navigates to the settings root through INavigator, and builds each screen that
 * the app starts from the Intent Robolectric records on the main activity. `settings()` opens the
 * list and waits for two station rows, and `heartSettings()` taps the `heart` row and builds
 * BrandSettingsActivity from the resulting intent. The tests then check stored preferences,
 * backend legal links and push topics recorded by PlayServices. `startedIntent` reads `main`, so
 * `settings()` has to run before it.
 */
package com.sylerio.guacamole.settings

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.global.core.behavioral.behaviors.SettingsRootLink
import com.global.corecontracts.brand.IBrandPreferences
import com.global.guacamole.brand.BrandData
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.storage.Preferences
import com.global.settings.R
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.PlayServices
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 101: the settings list, opened from the main screen, shows the backend's stations; a station's
 * row opens its settings (job 102), whose push switch subscribes to the station's topic; the policy
 * pages are those of the backend's config (job 106).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"], qualifiers = "w411dp-h2000dp")
class SettingsActivityTest {

    /**
     * Created per test instance and closed after each test.
     */
    private val started = StartedApp()
    /**
     * Set by `settings()`; `startedIntent` reads recorded starts from it.
     */
    private lateinit var main: Activity

    @After
    fun tearDown() = started.close()

    /** The screen that the app has just started, built from the intent it was started with. */
    private fun <T : Activity> startedScreen(type: Class<T>): T =
        Robolectric.buildActivity(type, startedIntent { it.component?.className == type.name }).setup().get()

    /** The next activity that the app starts and that [wanted] picks. */
    private fun startedIntent(wanted: (Intent) -> Boolean): Intent {
        // Each poll takes the next recorded start, which Robolectric removes from its queue, and
        // keeps it only if it matches. Non-matching starts are dropped, and once a match is found
        // it is kept.
        var intent: Intent? = null
        idleUntil { intent = intent ?: shadowOf(main).nextStartedActivity?.takeIf(wanted); intent != null }
        return intent!!
    }

    private fun settings(): SettingsActivity {
        main = started.launch()
        GlobalContext.get().get<INavigator>().navigate(SettingsRootLink())
        val activity = startedScreen(SettingsActivity::class.java)
        // Two rows are expected because the backend serves two stations.
        idleUntil { activity.stationNames().size == 2 }
        return activity
    }

    /**
     * Walks the view tree level by level from the decor view; `ifEmpty { null }` ends the sequence
     * at the first level with no children, and `flatten` yields every view of every level.
     */
    private fun Activity.stationRows(): List<TextView> = generateSequence(listOf(window.decorView)) { level -> level.flatMap { (it as? ViewGroup)?.children.orEmpty() }.ifEmpty { null } }
        .flatten().filter { it.id == R.id.station_name }.map { it as TextView }.toList()

    private fun Activity.stationNames() = stationRows().map { it.text.toString() }

    @Test
    fun theListShowsTheBackendsStationsAndItsPrivacyPolicy() {
        val activity = settings()
        assertEquals(listOf("Heart", "Classic"), activity.stationNames())

        // The legal rows get their links once the config has come.
        idleUntil { activity.findViewById<View>(R.id.privacy_policy).tag != null }
        activity.findViewById<View>(R.id.privacy_policy).performClick()
        // The expected link is the backend base URL plus "legal/privacy", taken from the first
        // ACTION_VIEW start.
        assertEquals(started.backend.url + "legal/privacy", startedIntent { it.action == Intent.ACTION_VIEW }.data.toString())

        // The metered-network switch is stored as it is turned.
        val metered = activity.findViewById<SwitchCompat>(R.id.download_over_metered_network)
        // The expected value is read before the click, so the test holds whichever state the
        // preference starts in.
        val turnedOn = !metered.isChecked
        metered.performClick()
        idleUntil { Preferences.downloadOverMeteredNetwork.get() == turnedOn }
    }

    private fun heartSettings(): BrandSettingsActivity {
        val list = settings()
        (list.stationRows().single { it.text == "Heart" }.parent as View).performClick()
        // The row tap starts the activity through an intent, and the screen is built from that
        // intent.
        val activity = startedScreen(BrandSettingsActivity::class.java)
        idleUntil { activity.findViewById<View>(R.id.settings_title) != null }
        return activity
    }

    @Test
    fun aStationsRowOpensItsSettingsWhichKeepHdAudioAndOpenTheLegalPages() {
        val activity = heartSettings()
        // The brand is read from the intent extra the row put there, so later checks use the same
        // object the screen got.
        val heart = activity.intent.getSerializableExtra("brand_data") as BrandData
        assertEquals(activity.getString(R.string.station_settings_name, "Heart"), activity.findViewById<TextView>(R.id.settings_title).text.toString())

        // HD audio is asked for by tapping its row; the choice is kept in the station's preferences.
        activity.findViewById<View>(R.id.hd_audio_switch_layout).performClick()
        assertTrue(GlobalContext.get().get<IBrandPreferences>().getHdAudioEnabled(heart).get())
        assertTrue(activity.findViewById<SwitchCompat>(R.id.hd_audio_switch).isChecked)

        // Only rows the RecyclerView has laid out as children are searched.
        val rows = activity.findViewById<RecyclerView>(R.id.brand_settings_list)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name)?.text == activity.getString(R.string.privacy_policy) }.performClick()
        assertEquals(started.backend.url + "legal/privacy", startedIntent { it.action == Intent.ACTION_VIEW }.data.toString())
    }

    @Test
    fun theStationsPushSwitchSubscribesToItsTopicAndStaysOn() {
        // The permission is granted before the switch is turned, so turning on push is not blocked
        // by the permission check.
        shadowOf(started.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Created before the screen, so topic subscriptions made by the switch are recorded.
        val playServices = PlayServices(started.app)
        val activity = heartSettings()
        val heart = activity.intent.getSerializableExtra("brand_data") as BrandData

        activity.findViewById<SwitchCompat>(R.id.push_notifications_switch).performClick()
        val pushSettings = started.app.getSharedPreferences("brand_push_notifications", Context.MODE_PRIVATE)
        // Push state is stored per station under its universal id, defaulting to false, so the
        // wait ends once the switch is saved.
        idleUntil { pushSettings.getBoolean(heart.universalId, false) }
        assertEquals(setOf(heart.universalId), playServices.topics)
        assertTrue(activity.findViewById<SwitchCompat>(R.id.push_notifications_switch).isChecked)

        // Opened again, the screen shows the station's push on.
        val again = Robolectric.buildActivity(BrandSettingsActivity::class.java, activity.intent).setup().get()
        // The safe call lets the poll continue while the switch is not yet in the rebuilt screen.
        idleUntil { again.findViewById<SwitchCompat>(R.id.push_notifications_switch)?.isChecked == true }
    }
}
