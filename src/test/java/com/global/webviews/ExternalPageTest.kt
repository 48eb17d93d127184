/*
 * Tests ChromeTab.open and WebAnalytics.Impl without starting the app or Koin. The first test
 * opens a URL from an activity and checks the intent Robolectric recorded, then checks the event
 * logged on a Mockito mock of the analytics facade. The second opens a URL from the application
 * context and checks that the recorded intent starts a new task.
 */
package com.global.webviews

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import androidx.test.core.app.ApplicationProvider
import com.global.analytics.api.FirebaseAnalyticsFacade
import com.global.webviews.analytics.WebAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.kotlin.argumentCaptor
import org.mockito.kotlin.eq
import org.mockito.kotlin.mock
import org.mockito.kotlin.verify
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 8: an external link opens its page in a custom tab and is counted as an external screen view. */
@RunWith(RobolectricTestRunner::class)
class ExternalPageTest {

    @Test
    fun thePageOpensInACustomTabAndIsCounted() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val analytics = mock<FirebaseAnalyticsFacade>()

        // The test calls the tab opener and the analytics event separately, so each is checked on
        // its own.
        ChromeTab.open(activity, "https://news.example/a")
        WebAnalytics.Impl(analytics).externalScreenViewEvent("https://news.example/a")

        // nextStartedActivity takes the oldest intent that Robolectric queued for this activity
        // and removes it from the queue.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://news.example/a", started.dataString)
        // CustomTabsIntent adds EXTRA_SESSION, and this extra is what separates a custom tab
        // intent from a plain view intent.
        assertTrue(started.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        val event = argumentCaptor<Bundle>()
        // The captor takes the Bundle passed with the event, so its "url" entry can be compared
        // below.
        verify(analytics).logEvent(eq("external_screen_view"), event.capture())
        assertEquals("https://news.example/a", event.firstValue.getString("url"))
    }

    @Test
    fun outsideAnActivityTheTabStartsInANewTask() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ChromeTab.open(context, "https://news.example/b")
        // The intent is read from the Application's shadow because it was started from that
        // context; starting an activity outside an activity needs FLAG_ACTIVITY_NEW_TASK.
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
