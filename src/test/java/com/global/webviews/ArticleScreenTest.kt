package com.global.webviews

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.R
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 24 and 25: an article, tapped in a station's news on its page in the brand hub, opens in the
 * app's web view at its in-app address, and its share action shares the article's own address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"], qualifiers = "w411dp-h4000dp")
class ArticleScreenTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun anArticleOpensInTheAppAndItsShareActionSharesIt() {
        val main = started.launch()
        val titles = ArrayList<View>()
        idleUntil { main.window.decorView.findViewsWithText(titles, "New shows for the new year", View.FIND_VIEWS_WITH_TEXT); titles.isNotEmpty() }
        // The news item that holds the title is tapped.
        generateSequence(titles.first()) { it.parent as? View }.first { it.isClickable }.performClick()
        val article = started.backend.url + "articles/a1"
        idleUntil { main.findViewById<WebView>(R.id.article_web_view)?.let { shadowOf(it).lastLoadedUrl } != null }

        assertEquals("$article?app=true", shadowOf(main.findViewById<WebView>(R.id.article_web_view)).lastLoadedUrl)
        main.findViewById<Toolbar>(R.id.article_toolbar).menu.performIdentifierAction(R.id.share_article, 0)
        val chooser = shadowOf(main).nextStartedActivity
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("New shows for the new year\n$article", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
