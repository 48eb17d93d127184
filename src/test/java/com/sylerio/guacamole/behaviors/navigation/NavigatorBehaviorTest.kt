/*
 * Launches the app through StartedApp and exercises the navigator from Koin's global context
 * against the running main screen. The first test checks where each outside link is sent. A web
 * link becomes a custom-tab view intent started from the activity. A phone link becomes
 * ACTION_DIAL and a text link ACTION_SENDTO, both started from the application. An app link
 * becomes ACTION_VIEW. The second test feeds addresses to InAppDeepLinkNavigator and the navigator
 * in sequence on one activity, so the back stack builds up from step to step. A gated address
 * starts sign-in for a result, and a feature link with no tab is pushed under the home section. A
 * podcast address opens a detail page on the podcasts tab, and back returns to that tab's section.
 */
package com.sylerio.guacamole.behaviors.navigation

import android.content.Intent
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import com.global.guacamole.navigation.INavigator
import com.global.layout.views.page.FeaturePageFragment
import com.global.navigation.InAppDeepLinkNavigator
import com.global.navigation.MainSection
import com.global.navigation.links.ExternalAppLink
import com.global.navigation.links.ExternalLink
import com.global.navigation.links.FeatureLink
import com.global.navigation.links.PhoneLink
import com.global.navigation.links.SectionLink
import com.global.navigation.links.TextLink
import com.global.user.views.signin.SignInActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.R
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.main.views.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's navigator as the main screen joins it: links that leave the app (jobs 8, 9) and the dispatch rules (jobs 6, 7).
 * Native graphics, as the fragment transitions draw the leaving screen's Compose images into bitmaps.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class NavigatorBehaviorTest {

    private val started = StartedApp()
    /**
     * Fields initialize in order, so the navigator is looked up only after the main activity has
     * been launched.
     */
    private val main: MainActivity = started.launch()
    private val navigator = GlobalContext.get().get<INavigator>()

    @After
    fun tearDown() = started.close()

    /**
     * Returns the fragment now in the main container, or null when the container is empty.
     */
    private fun shown(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.fragment_container)

    @Test
    fun webPhoneTextAndAppLinksOpenTheAppsThatHandleThem() {
        navigator.navigate(ExternalLink("https://news.example/a"))
        val tab = shadowOf(main).nextStartedActivity
        // The session extra marks the intent as a custom-tab launch rather than a bare view
        // intent.
        assertEquals("https://news.example/a" to true, tab.dataString to tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))

        navigator.navigate(PhoneLink("tel:0800123"))
        // Phone and text links are started from the application context, not from the main
        // activity.
        assertEquals(Intent.ACTION_DIAL to "tel:0800123", shadowOf(started.app).nextStartedActivity.let { it.action to it.dataString })
        navigator.navigate(TextLink("sms:0800456"))
        // The sms: scheme comes back rewritten as smsto: for ACTION_SENDTO.
        assertEquals(Intent.ACTION_SENDTO to "smsto:0800456", shadowOf(started.app).nextStartedActivity.let { it.action to it.dataString })
        navigator.navigate(ExternalAppLink("spotify:album:1"))
        assertEquals(Intent.ACTION_VIEW to "spotify:album:1", shadowOf(main).nextStartedActivity.let { it.action to it.dataString })
    }

    /** Gated links ask for sign-in; a universal link opens in its tab; a feature page of no tab falls back to home's. */
    @Test
    fun gatedLinksUniversalLinksToATabAndTheFallBacks() {
        val universalLinks = GlobalContext.get().get<InAppDeepLinkNavigator>()
        // Navigation happens on subscribe and completes asynchronously, so each step below is
        // polled with idleUntil.
        fun open(address: String) = universalLinks.navigate("https://www.listen.example/$address").subscribe()

        open("alexa")
        val opened = mutableListOf<Pair<String?, Int>>()
        idleUntil {
            // Reading a started activity consumes it, so each round appends every new one to
            // `opened` before checking for sign-in.
            generateSequence { shadowOf(main).nextStartedActivityForResult }.forEach { opened += it.intent.component?.className to it.requestCode }
            // Infix `to` binds tighter than `in`, so this checks for the pair (sign-in class,
            // 64882).
            SignInActivity::class.java.name to 64882 in opened
        }

        navigator.navigate(FeatureLink("/features/news"))
        // One back-stack entry shows that the feature page was pushed on top of the first screen.
        idleUntil { main.supportFragmentManager.backStackEntryCount == 1 }
        assertEquals(SectionLink(MainSection.HOME), shown()!!.requireArguments().getSerializable("SECTION_LINK"))

        open("podcasts/p1")
        idleUntil { shown()?.javaClass?.simpleName == "ShowDetailFragment" }
        // Opening a podcast address switches the bar to the podcasts item as well as showing the
        // detail page.
        assertEquals(R.id.podcasts, main.findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId)
        main.onBackPressedDispatcher.onBackPressed()
        // Back pops the detail page, leaving a fragment whose section argument is podcasts.
        idleUntil { (shown()?.arguments?.getSerializable("SECTION_LINK") as? SectionLink)?.section == MainSection.PODCASTS }
    }
}
