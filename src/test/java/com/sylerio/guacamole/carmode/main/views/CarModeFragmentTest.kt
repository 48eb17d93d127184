/*
 * Starts the real GuacamoleApplication under Robolectric, adds CarModeFragment to a plain
 * FragmentActivity, and checks that the fragment's text view shows the car mode message string.
 * tearDown stops the global Koin context after each test so that the next test's application can
 * start its own.
 */
package com.sylerio.guacamole.carmode.main.views

import android.content.ComponentName
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.sylerio.audioservice.service.AudioService
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 119: the legacy car mode screen gets its presenter from the app's graph and shows its message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class CarModeFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theStartedScreenShowsTheCarModeMessage() {
        val app = ApplicationProvider.getApplicationContext<GuacamoleApplication>()
        // The audio service is declared unbindable, so the shadow refuses any bind to it during
        // the test.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, AudioService::class.java))
        // The theme is set on the built activity before setup runs its creation, so the layout is
        // inflated under AppTheme.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = CarModeFragment()
        // commitNow attaches the fragment synchronously, so its view exists for the check below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertEquals(app.getString(R.string.carmode_message), fragment.requireView().findViewById<TextView>(R.id.textView).text.toString())
    }
}
