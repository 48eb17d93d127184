package com.global.navigation

import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.navigation.LinkType
import com.global.guacamole.data.bff.navigation.UniversalLinkInfo
import com.global.layout.views.actions.LinkAction
import com.global.navigation.links.ExternalAppLink
import com.global.navigation.links.ExternalLink
import com.global.navigation.links.PhoneLink
import com.global.navigation.links.SectionLink
import com.global.navigation.links.ShowDetailLink
import com.global.navigation.links.TextLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

/** The link mapping rules that navigation rests on, through the navigation module as the app loads it. */
@RunWith(RobolectricTestRunner::class)
class LinkMappingTest {

    private val koin = startKoin { modules(navigationModule) }.koin
    private val links = koin.get<LinkMapper<Link>>(named("Link"))
    private val universalLinks = koin.get<LinkMapper<UniversalLinkInfo>>(named("UniversalLinkInfo"))

    @After
    fun tearDown() = stopKoin()

    /** Jobs 8 and 9: a backend link becomes the web, phone or text link that opens it. */
    @Test
    fun webPhoneAndTextLinksComeFromTheTypeOrTheAddress() {
        val typed = links.map(Link("https://news.example/a", LinkType.EXTERNAL))
        assertTrue(typed is ExternalLink)
        assertEquals("https://news.example/a", typed.href)
        assertTrue(links.map(Link("https://news.example/b")) is ExternalLink)
        assertTrue(links.map(Link("tel:0800123")) is PhoneLink)
        assertTrue(links.map(Link("sms:0800123")) is TextLink)
        assertTrue(links.map(Link("smsto:0800123")) is TextLink)
    }

    @Test
    fun appPathsMapToScreensAndNavigationLinksPassThrough() {
        assertTrue(links.map(Link("/podcasts/12")) is ShowDetailLink)
        assertEquals(SectionLink(MainSection.VIDEO_HUB), links.map(Link("/videos")))
        val phone = PhoneLink("tel:1")
        assertSame(phone, links.map(phone))
        // A universal link opens the link it carries, which keeps it (for its tab) and the sign-in flags.
        val universal = UniversalLinkInfo(Link("/shows/7", isAlexaAccountLinking = true), "podcasts")
        val show = universalLinks.map(universal)
        assertTrue(show is ShowDetailLink && show.isAlexaAccountLinking)
        assertSame(universal, show.universalLinkInfo)
        assertTrue(links.map(Link("/lists/1", requiresAccountLinking = true)).requiresAccountLinking)
    }

    /** An error block's button: its web page opens in a custom tab, or in the browser when it asks for it. */
    @Test
    fun aBlockButtonsLinkActionOpensTheLinkItCarries() {
        assertTrue(links.map(LinkAction("https://www.example/full")) is ExternalLink)
        assertTrue(links.map(LinkAction.Webview("https://www.example/full", defaultBrowser = true)) is ExternalAppLink)
    }

    /** Job 9: another app's address opens in that app; an app path of no known kind is refused. */
    @Test(expected = IllegalArgumentException::class)
    fun anotherAppsAddressOpensThatAppAndAnUnknownPathIsRefused() {
        assertTrue(links.map(Link("spotify:album:1")) is ExternalAppLink)
        links.map(Link("/nowhere/1"))
    }
}
