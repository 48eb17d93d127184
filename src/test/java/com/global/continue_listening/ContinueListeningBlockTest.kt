/*
 * Launches the whole app through StartedApp with an account marked as signed in. It saves four
 * episode positions through EpisodePositionsRepository, then reads the Home tab with the Compose
 * rule to see which positions become "Continue listening" entries and that tapping one plays it.
 * With order -2, StartedApp is the outer rule, and the init block runs at construction, before
 * either rule applies. tearDown clears the account and the favourite-brands flag from the
 * process-wide stores before closing the app.
 */
package com.global.continue_listening

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.global.layout.shows
import com.global.layout.signedInBefore
import com.global.layout.waitForText
import com.global.playback_progress.domain.EpisodePosition
import com.global.playback_progress.domain.EpisodePositionsRepository
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import java.util.concurrent.Executors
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
 * Jobs 28 and 20: the continue listening block of the Home tab lists the episodes left unfinished
 * here, looked up on the backend; a tap plays the episode from the block.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"], qualifiers = "w411dp-h2000dp")
class ContinueListeningBlockTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        signedInBefore("listener-1")
    }

    @get:Rule(order = -2)
    val started = StartedApp()

    @After
    fun tearDown() {
        UserPreferences.signedInAccount.remove()
        Preferences.hasChosenFavouriteBrands.remove()
        started.close()
    }

    @Test
    fun unfinishedEpisodesAreListedAndATapPlaysOne() {
        val positions = GlobalContext.get().get<EpisodePositionsRepository>()
        // The saves run on a separate thread and get() waits for all four, with blockingAwait
        // keeping them in order, so every position is stored before launch.
        Executors.newSingleThreadExecutor().submit {
            // Time left is duration minus position: ce1 has 3,600,000 − 600,000 = 3,000,000 ms,
            // shown as "Radio • 50m left", and p1e1 has 1,800,000 − 900,000 = 900,000 ms, shown as
            // "Podcast • 15m left".
            listOf(
                EpisodePosition("ce1", 600_000, 3_600_000, 2_000),
                EpisodePosition("p1e1", 900_000, 1_800_000, 3_000),
                EpisodePosition("p2e1", 1_800_000, 1_800_000, 4_000), // finished
                EpisodePosition("gone", 100, 1_000, 5_000) // on the backend as neither kind
            ).forEach { positions.saveEpisodePosition(it).blockingAwait() }
        }.get()

        started.launch()
        compose.waitForText("Continue listening")
        compose.waitForText("Breakfast")
        assertTrue(compose.shows("Radio • 50m left"))
        assertTrue(compose.shows("Podcast • 15m left"))
        // p2e1's position equals its duration, so it gets no "0m left" entry.
        assertFalse(compose.shows("Podcast • 0m left"))

        // The entry titled "First" is the one that must start p1e1.
        compose.onNodeWithText("First").performClick()
        val player = GlobalContext.get().get<IStreamMultiplexer>()
        // idleUntil keeps polling until the multiplexer's stream identifier contains p1e1.
        idleUntil { "p1e1" in player.streamInfo.streamIdentifier.toString() }
    }
}
