package com.global.configuration.ui

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.global.configuration.R
import com.global.debug_menu.impl.ui.FeatureFlagsMenuActivity
import com.global.notification.push.optin.PushOptInMainActivity
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.main.views.MainActivity
import com.sylerio.guacamole.settings.SettingsActivity
import com.sylerio.guacamole.started
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 123, 111, 122 and 15: the debug configuration, opened over the settings list by a long press
 * on its toolbar, shows the notification QR code, opens the feature flag menu and sends the push
 * opt-in broadcast that the main screen answers; leaving it restarts the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class DebugConfigFragmentTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun theDebugScreenShowsTheQrCodeOpensTheFlagsSendsThePushOptInAndRestartsTheMainScreen() {
        started.launch()
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.toolbar).performLongClick()
        idleUntil { controller.get().findViewById<View>(R.id.notification_qr_button) != null }

        // Re-created with the screen, the debug configuration still has the settings screen as its listener.
        controller.recreate()
        val settings = controller.get()
        idleUntil { settings.findViewById<View>(R.id.notification_qr_button) != null }

        settings.findViewById<View>(R.id.notification_qr_button).performClick()
        val dialog = { settings.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!! }
        idleUntil { settings.supportFragmentManager.fragments.any { it is DialogFragment } && qrCode(dialog()) != null }
        assertEquals("Plain push", titleOf(dialog()))
        qrCode(dialog())!!.performClick()
        idleUntil { titleOf(dialog()) == "Push with a link" }
        assertNotNull(qrCode(dialog()))

        settings.findViewById<View>(R.id.feature_flags_button).performClick()
        started.started(FeatureFlagsMenuActivity::class.java.name)

        settings.findViewById<View>(R.id.push_opt_in_button).performClick()
        started.started(PushOptInMainActivity::class.java.name)

        settings.onBackPressedDispatcher.onBackPressed()
        started.started(MainActivity::class.java.name)
    }

    /** The image that shows a made code: before that, the dialog's image holds a drawable without a bitmap. */
    private fun qrCode(dialog: android.app.Dialog): ImageView? =
        dialog.window?.decorView?.let { findAll(it) }?.filterIsInstance<ImageView>()?.firstOrNull { (it.drawable as? BitmapDrawable)?.bitmap != null }

    private fun titleOf(dialog: android.app.Dialog): String? =
        dialog.window?.decorView?.let { findAll(it) }?.filterIsInstance<TextView>()?.firstOrNull { it.text.isNotEmpty() }?.text?.toString()

    private fun findAll(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { findAll(group.getChildAt(it)) } } ?: emptyList())
}
