/*
 * Starts the app, signs in an account whose flags turn NOTIFICATION_PROMPT on, launches the main
 * screen and builds PushOptInMainActivity from the intent the main screen started. Each test
 * presses one of its two buttons, waits for the activity to finish and reads the stored opt-in
 * state through done(). "Notify me" must start the brand selector and leave the state not done,
 * while "not now" must mark it done.
 */
package com.global.notification.push.optin

import android.Manifest
import android.view.View
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.storage.Preferences
import com.global.notification.R
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.signIn
import com.sylerio.guacamole.started
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 113: with NOTIFICATION_PROMPT on (experiment.json gives it to listener-flags), the main screen
 * asks for pushes; the multi-brand app hands "notify me" on to the brand selector.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class PushOptInMainActivityTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    /**
     * Compares the stored ordinal with DONE's ordinal.
     */
    private fun done() = Preferences.pushOptInNotificationScreenState.get() == Preferences.PushOptInNotificationState.DONE.ordinal

    private fun openFromTheMainScreen(): PushOptInMainActivity {
        // A fresh install has not shown the screen yet.
        Preferences.pushOptInNotificationScreenState.put(Preferences.PushOptInNotificationState.NOT_SHOWN.ordinal)
        shadowOf(started.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        started.signIn("listener-flags@listen.example")
        // Waits for the flag to turn on after sign-in, before launching, because the main screen
        // opens the opt-in screen only while the flag is on.
        idleUntil { GlobalContext.get().get<FeatureFlagProvider>().isEnabled(Feature.NOTIFICATION_PROMPT) }
        started.launch()
        // Builds the opt-in activity from the intent that started.started finds for
        // PushOptInMainActivity, then waits until its loading view is gone.
        return Robolectric.buildActivity(PushOptInMainActivity::class.java, started.started(PushOptInMainActivity::class.java.name)).setup().get()
            .also { idleUntil { it.findViewById<View>(R.id.loading_view).visibility == View.GONE } }
    }

    @Test
    fun theMultiBrandAppHandsNotifyMeToTheBrandSelector() {
        val optIn = openFromTheMainScreen()

        optIn.findViewById<View>(R.id.button_notify_me).performClick()
        // Looks up the brand selector among the started activities; the returned value is not
        // used.
        started.started(PushOptInBrandSelectorActivity::class.java.name)
        idleUntil { optIn.isFinishing }
        // Handing on to the selector leaves the screen not done.
        assertFalse(done())
    }

    @Test
    fun notNowMarksTheScreenDoneAndCloses() {
        val optIn = openFromTheMainScreen()

        optIn.findViewById<View>(R.id.button_not_now).performClick()
        idleUntil { optIn.isFinishing }
        assertEquals(true, done())
    }
}
