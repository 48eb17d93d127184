/*
 * Renders AutoplaySettingsContent under a Koin context built from autoplaySettingsModule and the
 * Preferences object, with the stored podcast autoplay value first set to false. The test taps the
 * setting's row twice. After each tap it checks that the switch shows the new value and that the
 * same value is now stored, so the UI and the preference must stay in step.
 */
package com.global.autoplay_settings.ui

import android.content.Context
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.global.autoplay_settings.R
import com.global.autoplay_settings.autoplaySettingsModule
import com.global.guacamole.storage.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** Job 107: the podcast autoplay setting, its view model from autoplaySettingsModule and the stored preference. */
@RunWith(RobolectricTestRunner::class)
class AutoplaySettingsTest {

    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theSwitchShowsTheStoredSettingAndEachTapOnTheRowStoresTheOtherValue() {
        startKoin {
            androidContext(context)
            // Preferences is what the app shell's sharedModule provides.
            modules(autoplaySettingsModule, module { single { Preferences } })
        }
        // Reset before the content is composed so the first state read is off, whatever an earlier
        // run stored.
        Preferences.autoplayPodcastNextEpisode.put(false)
        // KoinContext lets the composable resolve its view model from the Koin started above.
        compose.setContent { KoinContext { AutoplaySettingsContent() } }
        // The row is found by its label, and the taps go to the row rather than the switch, so the
        // whole row must toggle the setting.
        val row = compose.onNodeWithText(context.getString(R.string.next_episode))

        // onNode fails if more than one node matches isToggleable, so the content must hold
        // exactly one switch.
        compose.onNode(isToggleable()).assertIsOff()
        row.performClick()
        compose.onNode(isToggleable()).assertIsOn()
        // The compose rule waits for idle before the node assertion above, and the stored value is
        // expected to have changed by then.
        assertEquals(true, Preferences.autoplayPodcastNextEpisode.get())
        row.performClick()
        compose.onNode(isToggleable()).assertIsOff()
        assertEquals(false, Preferences.autoplayPodcastNextEpisode.get())
    }
}
