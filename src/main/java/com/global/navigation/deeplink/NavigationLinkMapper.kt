/*
 * Turns a backend link into the navigation link it opens. Each mapping builds the link from the
 * source's href; the base LinkMapper picks the mapping from the source's type or, for an unknown
 * type, from its href. Links that are already navigation links pass through untouched.
 */
package com.global.navigation.deeplink

import com.global.core.behavioral.behaviors.SettingsRootLink
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.navigation.LinkType
import com.global.layout.views.actions.LinkAction
import com.global.navigation.LinkMapper
import com.global.navigation.MainSection
import com.global.user.settings.AccountSettingsEffects
import com.global.navigation.links.ArticleLink
import com.global.navigation.links.CatchUpLink
import com.global.navigation.links.EpisodeLink
import com.global.navigation.links.ExternalAppLink
import com.global.navigation.links.ExternalLink
import com.global.navigation.links.FeatureLink
import com.global.navigation.links.ListLink
import com.global.navigation.links.LiveLink
import com.global.navigation.links.PhoneLink
import com.global.navigation.links.PlaylistLink
import com.global.navigation.links.ScheduleLink
import com.global.navigation.links.SectionLink
import com.global.navigation.links.ShowDetailLink
import com.global.navigation.links.ShowEpisodeLink
import com.global.navigation.links.TextLink
import com.global.navigation.links.VideoLink
import com.global.navigation.links.VideoType

/**
 * Maps a backend link (only an href and a type, such as a block button's [LinkAction]) to the
 * navigation link it opens; a web page meant for the default browser opens there. A link that is
 * already a navigation link (any other subclass of Link) is returned as it is.
 */
class NavigationLinkMapper : LinkMapper<Link>() {

    /**
     * Webviews meant for the default browser skip type dispatch entirely. Only a plain Link or a
     * LinkAction is dispatched; e.g. a plain Link typed UNKNOWN with href "/live/9" is told "LIVE"
     * by its href and becomes LiveLink("/live/9").
     */
    override fun map(source: Link): Link = when {
        source is LinkAction.Webview && source.defaultBrowser -> ExternalAppLink(source.href)
        source.javaClass == Link::class.java || source is LinkAction -> super.map(source)
        else -> source
    }

    override fun getLinkType(source: Link): LinkType = source.type

    /**
     * Returning the source makes the base map copy the source's universal link and sign-in flags
     * onto the built link.
     */
    override fun getLink(source: Link): Link = source

    /**
     * An untyped "/videos/3" href reaches here with type UNKNOWN, so it is treated as on demand;
     * only LIVE_EVENT gives a live video.
     */
    override fun mapToVideoLink(source: Link) = VideoLink(
        source.href,
        "",
        -1,
        videoType = if (source.type == LinkType.LIVE_EVENT) VideoType.LIVE else VideoType.ON_DEMAND
    )

    override fun mapToLiveLink(source: Link) = LiveLink(source.href)

    override fun mapToScheduleLink(source: Link) = ScheduleLink(scheduleUrl = source.href)

    /**
     * Ignores the href: every schedules link opens the catch-up root, as every videos link below
     * opens the video hub tab.
     */
    override fun mapToSchedulesLink(source: Link) = CatchUpLink()

    override fun mapToShowDetailLink(source: Link) = ShowDetailLink(href = source.href)

    override fun mapToEpisodeLink(source: Link) = EpisodeLink(episodeUrl = source.href)

    override fun mapToShowEpisodeLink(source: Link) = ShowEpisodeLink(episodeUrl = source.href)

    override fun mapToFeatureLink(source: Link) = FeatureLink(source.href)

    override fun mapToListLink(source: Link) = ListLink(listUrl = source.href)

    override fun mapToExternalLink(source: Link) = ExternalLink(source.href)

    override fun mapToArticleLink(source: Link) = ArticleLink(newsUrl = source.href)

    override fun mapToPlaylistLink(source: Link) = PlaylistLink(playlistUrl = source.href)

    override fun mapToPhoneLink(source: Link) = PhoneLink(source.href)

    override fun mapToTextLink(source: Link) = TextLink(source.href)

    override fun mapToVideosLink(source: Link) = SectionLink(MainSection.VIDEO_HUB)

    override fun mapToSettingsLink(source: Link) = SettingsRootLink()

    /**
     * Opens settings with the view-profile effect, where plain settings opens the root with no
     * effect.
     */
    override fun mapToManageAccount(source: Link) = SettingsRootLink(AccountSettingsEffects.ViewProfile)
}
