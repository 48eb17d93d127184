/*
 * Maps an AdditionalLink onto the navigation link objects declared by LinkMapper. getLinkType and
 * getLink expose the wrapped source.link to the LinkMapper base, and each supported mapping copies
 * that link's href into the target's URL field. Show detail, episode, list and article targets
 * also take contentTitle as their title. Live and catch-up targets take nothing from the source.
 * Feature, playlist, phone, text, videos, video, settings and manage-account targets throw
 * AssertionError, so those link types must not reach this mapper with an AdditionalLink.
 */
package com.global.layout.views.page.item.link

import com.global.core.behavioral.behaviors.SettingsRootLink
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.navigation.LinkType
import com.global.layout.views.page.block.AdditionalLink
import com.global.navigation.LinkMapper
import com.global.navigation.links.ArticleLink
import com.global.navigation.links.CatchUpLink
import com.global.navigation.links.EpisodeLink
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

class AdditionalLinkMapper : LinkMapper<AdditionalLink>() {

    /**
     * Both accessors read from source.link, so the type and the href copied by every mapping below
     * come from one Link object.
     */
    override fun getLinkType(source: AdditionalLink): LinkType = source.link.type

    override fun getLink(source: AdditionalLink): Link = source.link

    /**
     * Built with no arguments: nothing from the source, not even the href, reaches the live link.
     */
    override fun mapToLiveLink(source: AdditionalLink): LiveLink = LiveLink()

    override fun mapToScheduleLink(source: AdditionalLink): ScheduleLink = ScheduleLink(
        scheduleUrl = source.link.href
    )

    /**
     * The schedules type yields a CatchUpLink that takes nothing from the source.
     * mapToScheduleLink above keeps the href.
     */
    override fun mapToSchedulesLink(source: AdditionalLink): CatchUpLink = CatchUpLink()

    override fun mapToShowDetailLink(source: AdditionalLink): ShowDetailLink = ShowDetailLink(
        showTitle = source.contentTitle,
        detailUrl = source.link.href
    )

    override fun mapToEpisodeLink(source: AdditionalLink): EpisodeLink = EpisodeLink(
        title = source.contentTitle,
        episodeUrl = source.link.href
    )

    /**
     * Unlike mapToEpisodeLink, only the href is carried; contentTitle is dropped here.
     */
    override fun mapToShowEpisodeLink(source: AdditionalLink): ShowEpisodeLink = ShowEpisodeLink(
        episodeUrl = source.link.href
    )

    override fun mapToListLink(source: AdditionalLink): ListLink = ListLink(
        title = source.contentTitle,
        listUrl = source.link.href
    )

    /**
     * Reaching this throws AssertionError, as do all the mappings below except external and
     * article. A feature link type paired with an AdditionalLink therefore fails at runtime.
     */
    override fun mapToFeatureLink(source: AdditionalLink): FeatureLink {
        throw AssertionError("Shouldn't be called")
    }

    /**
     * The href is passed as the constructor argument, since a link's href is read-only.
     */
    override fun mapToExternalLink(source: AdditionalLink): ExternalLink = ExternalLink(source.link.href)

    /**
     * The article title comes from contentTitle, not from the Link, so a blank contentTitle gives
     * a blank newsTitle.
     */
    override fun mapToArticleLink(source: AdditionalLink): ArticleLink = ArticleLink(
        newsTitle = source.contentTitle,
        newsUrl = source.link.href
    )

    override fun mapToPlaylistLink(source: AdditionalLink): PlaylistLink {
        throw AssertionError("Shouldn't be called")
    }

    override fun mapToPhoneLink(source: AdditionalLink): PhoneLink {
        throw AssertionError("Shouldn't be called")
    }

    override fun mapToTextLink(source: AdditionalLink): TextLink {
        throw AssertionError("Shouldn't be called")
    }

    override fun mapToVideosLink(source: AdditionalLink): SectionLink {
        throw AssertionError("Shouldn't be called")
    }

    override fun mapToVideoLink(source: AdditionalLink): VideoLink {
        throw AssertionError("Shouldn't be called")
    }

    override fun mapToSettingsLink(source: AdditionalLink): SettingsRootLink {
        throw AssertionError("Shouldn't be called")
    }

    override fun mapToManageAccount(source: AdditionalLink): SettingsRootLink {
        throw AssertionError("Shouldn't be called")
    }
}
