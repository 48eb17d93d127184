package com.global.layout

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.storage.LastPlayedPreferences
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.global.navigation.MainSection
import com.global.navigation.links.SectionLink
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.R
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.main.views.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Jobs 34, 60, 87, 40, 19 and 27: the page of blocks of each station in the brand hub and of the
 * Podcasts, Playlists and Videos tabs, for a listener with the video hub, on-demand videos on the
 * home hub and the redesigned podcasts and playlists pages; the screen is tall enough to show every
 * block.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"], qualifiers = "w411dp-h4000dp")
class FeaturePagesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        signedInBefore("listener-blocks")
    }

    @get:Rule(order = -2)
    val started = StartedApp()
    private val requests get() = started.backend.requests

    @After
    fun tearDown() {
        UserPreferences.signedInAccount.remove()
        Preferences.hasChosenFavouriteBrands.remove()
        started.close()
    }

    private fun MainActivity.viewTexts() = window.decorView.texts()

    @Test
    fun eachStationOfTheBrandHubHasItsPageOfBlocksWhoseVideoPlaysInline() {
        // The hub opens on the station played last (else on a random one): Heart's page on screen.
        GlobalContext.get().get<LastPlayedPreferences>().lastPlayedBrandId = 1
        val main = started.launch()
        main.openTab(R.id.stations)
        idleUntil { main.viewTexts().containsAll(listOf("Follow Heart", "Follow Classic")) }

        // Heart's page: its video (playing in the single block), the playlists four by four, the
        // podcasts stacked, its social networks, the banner, the promo and the carousel.
        compose.waitForText("Live Lounge: Summer Nights")
        assertTrue(compose.shows("Workout Anthems"))
        assertTrue(compose.shows("Morning Chat"))
        assertTrue(main.viewTexts().containsAll(listOf("Facebook", "Instagram", "Heart podcasts")))
        // Classic has no video of its own.
        assertFalse(compose.shows("Classic video"))
        idleUntil { "GET /files/v1.mp4" in requests }
    }

    @Test
    fun theSectionTabsShowTheirPagesAndATappedItemOpens() {
        val main = started.launch()

        main.openTab(R.id.podcasts)
        idleUntil { "Popular podcasts" in main.viewTexts() }
        compose.waitForText("New episodes")

        main.openTab(R.id.videos)
        idleUntil { "Watch now" in main.viewTexts() }
        // The videos page isn't redesigned for this listener: only its carousels stay.
        assertFalse(compose.shows("Featured video"))

        // The listener's tabs (home and videos) leave playlists out: a link opens them.
        GlobalContext.get().get<INavigator>().navigate(SectionLink(MainSection.PLAYLISTS))
        idleUntil { "Playlists for you" in main.viewTexts() }
        compose.waitForText("Moods")
        compose.waitForText("Throwback Party")
        compose.onAllNodesWithText("Throwback Party").onFirst().performClick()
        idleUntil { "GET /playlists/throwback" in requests }
    }
}
