/*
 * Drives a station's settings screen through to its location list inside a Robolectric run of the
 * whole app, and checks that a picked row becomes that station's current localization. The test
 * opens the main screen and takes the station with id 1 from the Koin-held StationsModel. It
 * navigates to that station's settings, then builds each next activity from the intent the
 * previous screen started, so every hop goes through the app's own navigation. A StartedApp is
 * created for each test and closed after it.
 */
package com.sylerio.guacamole.localization.views

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.navigation.INavigator
import com.global.settings.api.data.SettingsLink
import com.global.stations.StationsModel
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.R
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.settings.BrandSettingsActivity
import com.sylerio.guacamole.startedScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 13 and 102: a station's settings' change-location row opens its regional stations; a picked one becomes the station's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class LocalizationActivityTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun theChangeLocationRowOpensTheRegionalStationsAndAPickIsKept() {
        val main = started.launch()
        // blockingFirst takes the first emitted station list. first throws NoSuchElementException
        // when no station has id 1, which fails the test before any screen opens.
        val heart = GlobalContext.get().get<StationsModel>().stationsObservable.blockingFirst().first { it.id == 1 }
        GlobalContext.get().get<INavigator>().navigate(SettingsLink.OpenBrand(heart))
        // The settings activity is built from the intent that startedScreen finds for the main
        // screen, so the navigate call above must already have started it.
        val settings = Robolectric.buildActivity(BrandSettingsActivity::class.java, main.startedScreen(BrandSettingsActivity::class.java)).setup().get()
        idleUntil { settings.findViewById<View>(R.id.settings_item_brand)?.visibility == View.VISIBLE }

        settings.findViewById<View>(R.id.settings_item_brand).performClick()
        val screen = Robolectric.buildActivity(LocalizationActivity::class.java, settings.startedScreen(LocalizationActivity::class.java)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.localization_list)
        // Child 0 is left out, so with childCount 3 rows() yields children 1 and 2, the two
        // station rows compared below.
        fun rows() = (1 until list.childCount).map { list.getChildAt(it) }
        idleUntil { list.childCount == 3 }
        assertEquals(listOf("Heart", "Heart London"), rows().map { it.findViewById<TextView>(R.id.name).text.toString() })

        // The second station row, whose universal id the final assertion expects to be stored.
        rows()[1].performClick()
        // Checked state alone only shows the row was marked. The next line also requires the
        // choice to have been saved.
        idleUntil { rows()[1].findViewById<RadioButton>(R.id.state).isChecked }
        // Reads the choice back through ILocalizationModel for the same station object, so the
        // pick must reach the model and not just the list.
        assertEquals("heart-london", GlobalContext.get().get<ILocalizationModel>().getCurrentLocalizationUniversalIdObservable(heart).blockingFirst())
    }
}
