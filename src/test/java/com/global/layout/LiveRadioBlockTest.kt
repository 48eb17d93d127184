/*
 * Launches the app as listener-1 and drives the Home tab's live radio block through Compose.
 * Tapping "Play Classic" has to switch the stream multiplexer to the brand id the test expects for
 * Classic. The "Settings" icon has to start FavouriteBrandsActivity in AMEND mode. The started
 * intent is then built as a real activity, and saving a changed choice there makes the block show
 * Classic instead of Heart. The sign-in is set before the app starts; it and the choice flag are
 * cleared after each test.
 */
package com.global.layout

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.global.favourite_brands.domain.FavouriteBrandsMode
import com.global.favourite_brands.ui.FavouriteBrandsActivity
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.identifiers.brandIdOrNull
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 21 and 22: the Home tab's live radio block plays a favourite station with one tap, and its
 * settings icon opens the choice of favourites, whose saving the block then shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class LiveRadioBlockTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // Running in init, the sign-in is stored before the StartedApp property below is created
        // and starts the app.
        signedInBefore("listener-1")
    }

    /**
     * Order -2 applies this rule outside the Compose rule, so the app is up before Compose content
     * is looked for.
     */
    @get:Rule(order = -2)
    val started = StartedApp()

    @After
    fun tearDown() {
        UserPreferences.signedInAccount.remove()
        Preferences.hasChosenFavouriteBrands.remove()
        started.close()
    }

    @Test
    fun aFavouriteStationPlaysLiveWithOneTap() {
        started.launch()
        compose.waitForText("Play Classic")

        compose.onNodeWithContentDescription("Play Classic").performClick()

        val player = GlobalContext.get().get<IStreamMultiplexer>()
        // Playback starts asynchronously, so the test polls the current stream identifier until
        // its brand id is 3.
        idleUntil { player.streamInfo.streamIdentifier.brandIdOrNull == 3 }
    }

    @Test
    fun theSettingsIconAmendsTheFavouritesWhichTheBlockThenShows() {
        val main = started.launch()
        compose.waitForText("Play Heart")

        compose.onNodeWithContentDescription("Settings").performClick()
        // Peeking waits without consuming; nextStartedActivity then takes that intent for the
        // checks below.
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(FavouriteBrandsActivity::class.java.name, intent.component?.className)
        assertEquals(FavouriteBrandsMode.AMEND, intent.getSerializableExtra("FAVOURITE_BRANDS_MODE_KEY"))

        // The shadow only records the intent, so the activity is built from it here to go on with
        // the amend flow.
        val favourites = Robolectric.buildActivity(FavouriteBrandsActivity::class.java, intent).setup().get()
        compose.waitForText("Edit stations")
        // Tapping Classic changes the choice before Save sends it; the screen has to finish once
        // saving succeeds.
        compose.onNodeWithText("Classic").performClick()
        compose.onNodeWithText("Save").performClick()
        idleUntil { favourites.isFinishing }

        // The saved choice changes the favourite brands key: the block is fetched again with it.
        compose.waitUntil(10_000) { !compose.shows("Play Heart") }
        // After the refetch, the block shows Classic.
        assertTrue(compose.shows("Play Classic"))
    }
}
