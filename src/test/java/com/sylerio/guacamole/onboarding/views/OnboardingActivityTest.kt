/*
 * Starts the app through its launcher intent, lets SplashActivity finish, and builds
 * OnboardingActivity from the intent the splash started. The test therefore needs onboarding not
 * yet to be recorded as finished. It walks the two-page pager. Next moves to page 1 and swaps skip
 * and next for done. Done stores a finish timestamp, starts the following screen and finishes the
 * intro. The expected following screen comes from the ONBOARDING_LOGIN feature flag rather than
 * being fixed.
 */
package com.sylerio.guacamole.onboarding.views

import android.os.Looper
import android.view.View
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.storage.Preferences
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.R
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.main.views.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 2: the launcher opens the legacy intro pager on the first run: next pages on, done records the finish and moves on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class OnboardingActivityTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun theFirstRunOpensTheIntroWhoseDoneRecordsTheFinishAndOpensTheNextScreen() {
        // The !! fails the test if the manifest declares no launcher activity for the package.
        val launcher = started.app.packageManager.getLaunchIntentForPackage(started.app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        idleUntil { splash.isFinishing }
        // Building onboarding from the splash's first started intent shows that the splash chose
        // it on a first run.
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // A local helper. If no view has the id, findViewById gives null and the helper throws
        // NullPointerException.
        fun shown(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

        assertEquals(2, activity.mViewPager.adapter!!.count)
        // On page 0, skip and next are shown and done is hidden.
        assertTrue(shown(R.id.skip) && shown(R.id.next) && !shown(R.id.done))

        activity.findViewById<View>(R.id.next).performClick()
        // One tap on next moves from page 0 to page 1, the last of the 2 pages.
        assertEquals(1, activity.mViewPager.currentItem)
        assertTrue(!shown(R.id.skip) && !shown(R.id.next) && shown(R.id.done))

        // ButterKnife's listeners take one tap per frame.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.done).performClick()
        // The !! fails if done stored no timestamp. Any positive value counts as recorded.
        assertTrue(Preferences.onboardingFinishedTimestamp.get()!! > 0)
        // Reads the same flag provider the app uses, so the check holds whichever way the flag is
        // set.
        val gated = GlobalContext.get().get<FeatureFlagProvider>().isEnabled(Feature.ONBOARDING_LOGIN)
        val next = if (gated) "com.global.user.views.signin.SignInActivity" else "com.sylerio.guacamole.main.views.MainActivity"
        assertEquals(next, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
