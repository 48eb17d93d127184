package com.sylerio.guacamole.behaviors.navigation

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.global.analytics.api.FirebaseAnalyticsFacade
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.behaviors.ShareLink
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.navigation.links.ArticleLink
import com.global.navigation.links.ExternalLink
import com.global.navigation.links.PhoneLink
import com.global.navigation.links.TextLink
import com.global.sharecontent.shareContentModule
import com.global.user.models.ISignInUserModel
import com.global.webviews.webModule
import com.sylerio.guacamole.R
import com.sylerio.guacamole.mainUtilsModule
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.mockito.kotlin.any
import org.mockito.kotlin.doReturn
import org.mockito.kotlin.eq
import org.mockito.kotlin.mock
import org.mockito.kotlin.verify
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The link dispatcher as MainActivity attaches it: external pages (job 8), phone and text links (job 9), article sharing (job 25). */
@RunWith(RobolectricTestRunner::class)
class NavigatorBehaviorTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val firebase = mock<FirebaseAnalyticsFacade>()

    /**
     * What the app shell's sharedModule (not yet compiling) provides; the signed-in model and the
     * flag provider are plain doubles, as in AuthVerificationNavigationTest, and Firebase is not
     * what is tested.
     */
    private val shell = module {
        single { AtomicReference<FragmentActivity>() }
        factory {
            AuthVerificationNavigation(
                mock<ISignInUserModel> { on { isSignedIn } doReturn false },
                mock<FeatureFlagProvider> { on { observeState(Feature.AUTH_VERIFICATION_LINKS) } doReturn Observable.just(false) }
            )
        }
        single { firebase }
    }

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply {
        get().setTheme(R.style.AppTheme)
    }.setup().get()

    /** As BehaviorActivity runs its behaviours: the navigator sees the activity start. */
    private fun attachedNavigator(): NavigatorBehavior {
        startKoin {
            androidContext(application)
            modules(shell, webModule, shareContentModule, mainUtilsModule)
        }
        return NavigatorBehavior().apply {
            onStart(mock<IBehaviorActivity> { on { compatActivity } doReturn activity })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun anExternalLinkOpensInACustomTabAndIsCounted() {
        attachedNavigator().navigate(ExternalLink("https://news.example/a"))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://news.example/a", started.dataString)
        assertTrue(started.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        verify(firebase).logEvent(eq("external_screen_view"), any<Bundle>())
    }

    @Test
    fun phoneAndTextLinksOpenTheDialerAndTheMessagingApp() {
        val navigator = attachedNavigator()

        navigator.navigate(PhoneLink("tel:0800123"))
        val dial = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0800123", dial.dataString)

        navigator.navigate(TextLink("sms:0800456"))
        val text = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, text.action)
        assertEquals("smsto:0800456", text.dataString)
    }

    @Test
    fun aSharedArticleOpensTheShareSheetWithItsTitleAndShareableAddress() {
        attachedNavigator().navigate(ShareLink(ArticleLink("Big news", "https://news.example/articles/42", "https://share.example/42")))

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Big news\nhttps://share.example/42", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun onlyArticlesAreSharedAndLinksWaitUntilAnActivityIsAttached() {
        val navigator = attachedNavigator()
        navigator.navigate(ShareLink(ExternalLink("https://news.example/b")))
        assertNull(shadowOf(activity).nextStartedActivity)

        navigator.onStop(mock<IBehaviorActivity> { on { compatActivity } doReturn activity })
        navigator.navigate(ExternalLink("https://news.example/c"))
        assertNull(shadowOf(activity).nextStartedActivity)

        navigator.onStart(mock<IBehaviorActivity> { on { compatActivity } doReturn activity })
        assertEquals("https://news.example/c", shadowOf(activity).nextStartedActivity.dataString)
    }
}
