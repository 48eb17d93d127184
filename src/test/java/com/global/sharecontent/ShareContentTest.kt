package com.global.sharecontent

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.global.analytics.api.FirebaseAnalyticsFacade
import com.global.corecontracts.share.IShareContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 25: an article goes to the system share sheet, and the app the user picks is reported. */
@RunWith(RobolectricTestRunner::class)
class ShareContentTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val events = mutableListOf<Pair<String, Bundle>>()

    /** Firebase is the device's: a recorder takes the place of the facade analyticsImplModule binds to it. */
    private val firebase = module {
        single<FirebaseAnalyticsFacade> {
            object : FirebaseAnalyticsFacade {
                override fun logEvent(key: String, value: Bundle) {
                    events += key to value
                }
            }
        }
    }

    private val koin = startKoin {
        androidContext(app)
        modules(firebase, shareContentModule)
    }.koin

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @After
    fun tearDown() = stopKoin()

    /** Shares an article the way NavigatorBehavior does for a ShareLink and returns the chooser it opened. */
    private fun shareArticle(): Intent {
        val contextProvider: () -> Context = { activity }
        koin.get<IShareContent> { parametersOf(contextProvider) }
            .shareArticle("https://share.example/s/42", "https://news.example/uk/story-42", "A story")
        return shadowOf(activity).nextStartedActivity
    }

    /** What the system does once the user has picked an app in the share sheet. */
    private fun pick(chooser: Intent, component: ComponentName?) {
        // The chooser's result sender (its extra's name differs across Android versions).
        val extras = chooser.extras!!
        val callback = extras.keySet().firstNotNullOf { extras.getParcelable(it, IntentSender::class.java) }
        callback.sendIntent(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, component), null, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anArticleGoesToTheShareSheetAndThePickedAppIsReported() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.chat"
            applicationInfo = ApplicationInfo().apply { packageName = "com.chat"; nonLocalizedLabel = "Chat" }
        })

        val chooser = shareArticle()

        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("A story\nhttps://share.example/s/42", send.getStringExtra(Intent.EXTRA_TEXT))

        pick(chooser, ComponentName("com.chat", "com.chat.ShareActivity"))

        val (name, params) = events.single()
        assertEquals("share", name)
        // The item is the last segment of the article's own address, not of the shared one.
        assertEquals("story-42", params.getString("item_id"))
        assertEquals("Chat", params.getString("share_app"))
        assertFalse(params.containsKey("parent_id") || params.containsKey("timestamp"))
    }

    @Test
    fun anUnknownPickIsReportedAsUnknownAndOnlyOnce() {
        val chooser = shareArticle()

        pick(chooser, null)
        pick(chooser, ComponentName("com.chat", "com.chat.ShareActivity"))

        assertEquals(listOf("Unknown"), events.map { it.second.getString("share_app") })
    }
}
