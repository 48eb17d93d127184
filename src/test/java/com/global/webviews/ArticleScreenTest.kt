package com.global.webviews

import android.content.Intent
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.global.guacamole.navigation.INavigator
import com.global.navigation.links.ArticleLink
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.R
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 24 and 25: an article opens in the app's web view at its in-app address, and its share action shares the article's own address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class ArticleScreenTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun anArticleOpensInTheAppAndItsShareActionSharesIt() {
        val main = started.launch()
        GlobalContext.get().get<INavigator>().navigate(ArticleLink("Big news", "https://news.example/articles/42", "https://share.example/42"))
        idleUntil { main.findViewById<WebView>(R.id.article_web_view)?.let { shadowOf(it).lastLoadedUrl } != null }

        assertEquals("https://news.example/articles/42?app=true", shadowOf(main.findViewById<WebView>(R.id.article_web_view)).lastLoadedUrl)
        main.findViewById<Toolbar>(R.id.article_toolbar).menu.performIdentifierAction(R.id.share_article, 0)
        val chooser = shadowOf(main).nextStartedActivity
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Big news\nhttps://share.example/42", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
