/*
 * A Robolectric test that calls the dispatcher on the test application and checks the dialer and
 * messaging intents that the shadow application records as started activities.
 */
package com.sylerio.guacamole.utils

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 9: a phone link opens the dialer with its number, a text link the messaging app. */
@RunWith(RobolectricTestRunner::class)
class TelephonyIntentDispatcherTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val dispatcher = TelephonyIntentDispatcher(application)

    @Test
    fun phoneAndTextLinksOpenTheDialerAndTheMessagingApp() {
        dispatcher.openDialer("tel:0800123")
        // nextStartedActivity removes and returns the oldest recorded intent. Each read must
        // follow its own call, or the dial and text checks would read each other's intent.
        val dial = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0800123", dial.dataString)

        // The input is "sms: 0800456" (scheme sms, with a space), yet "smsto:0800456" is expected.
        // So the dispatcher must switch the scheme to smsto and drop the space.
        dispatcher.sendTextMessage("sms: 0800456")
        val text = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, text.action)
        assertEquals("smsto:0800456", text.dataString)
    }
}
