/*
 * Drives the favourite stations screen inside a started app through Compose. Each activity is
 * built by Robolectric in open, which waits until the station list shows "Classic". The first test
 * makes a first choice in onboarding mode. It checks that MainActivity is started, that one
 * "favourite_brands_saved" event is sent, and that the use case now reports a choice; then it
 * opens amend mode and cancels. The second test closes the backend before saving and expects an
 * error while the screen stays open. The hasChosenFavouriteBrands preference is cleared before and
 * after each test.
 */
package com.global.favourite_brands.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.global.favourite_brands.domain.FavouriteBrandsMode
import com.global.favourite_brands.domain.UserHasChosenFavouriteBrandsUseCase
import com.global.guacamole.storage.Preferences
import com.global.layout.shows
import com.global.layout.waitForText
import com.rudderstack.android.sdk.core.RudderClient
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.main.views.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 112: choosing favourite stations on their screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class FavouriteBrandsPresenterTest {

    /**
     * The empty rule owns no activity; it only finds Compose content in the activities that open
     * builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        // Init blocks and property initialisers run in declaration order, so the flag is cleared
        // before StartedApp below is created.
        Preferences.hasChosenFavouriteBrands.remove()
    }

    /**
     * Order -2 puts this rule outside the Compose rule, whose default order is -1, so the app is
     * running before Compose looks for content.
     */
    @get:Rule(order = -2)
    val started = StartedApp()

    @After
    fun tearDown() {
        Preferences.hasChosenFavouriteBrands.remove()
        started.close()
    }

    private fun open(mode: FavouriteBrandsMode) = Robolectric.buildActivity(
        FavouriteBrandsActivity::class.java, FavouriteBrandsActivity.createIntent(started.app, mode)
    ).setup().get().also { compose.waitForText("Classic") }

    @Test
    fun aFirstChoiceIsSavedAndOpensTheMainScreenAndAnAmendmentStartsFromIt() {
        val chosen = GlobalContext.get().get<UserHasChosenFavouriteBrandsUseCase>()
        val first = open(FavouriteBrandsMode.ONBOARDING)
        assertTrue(compose.shows("Heart"))
        // Before anything is chosen, the use case reports false.
        assertEquals(false, chosen().blockingGet())

        compose.onNodeWithText("Classic").performClick()
        compose.onNodeWithText("Next").performClick()
        idleUntil { first.isFinishing }

        assertEquals(MainActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)
        // single fails unless exactly one event with that name was sent; its "brands" value is the
        // lowercase id of the chosen station.
        val saved = GlobalContext.get().get<RudderClient>().sent.single { it.name == "favourite_brands_saved" }
        assertEquals("classic", saved.values["brands"])
        assertEquals(true, chosen().blockingGet())

        val amend = open(FavouriteBrandsMode.AMEND)
        compose.waitForText("Edit stations")
        // Cancelling in amend mode has to finish the screen as well.
        compose.onNodeWithTag(TAG_CANCEL).performClick()
        idleUntil { amend.isFinishing }
    }

    @Test
    fun aFailedSaveShowsTheErrorAndStaysOnTheScreen() {
        val screen = open(FavouriteBrandsMode.ONBOARDING)
        compose.onNodeWithText("Heart").performClick()
        // With the backend closed, the save request made by Next cannot succeed.
        started.backend.close()

        compose.onNodeWithText("Next").performClick()
        compose.waitForText("Something went wrong. Please try again.")

        assertFalse(screen.isFinishing)
        // The failed save must not mark the choice as made.
        assertEquals(false, Preferences.hasChosenFavouriteBrands.get())
    }
}
