/*
 * Maps a tapped list row to a navigation link. getLinkType and getLink expose the row's link to
 * LinkMapper, and the mapTo methods here build each kind of link. Most mappings use only the row's
 * href. Show, episode and list links also carry the click's origin, and show and episode links
 * pass the clicked view as coverView. The feature, settings and manage-account mappings throw
 * AssertionError, so rows are expected never to carry those link types.
 */
package com.global.layout.views.itemlist

import com.global.core.behavioral.behaviors.SettingsRootLink
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.navigation.LinkType
import com.global.navigation.LinkMapper
import com.global.navigation.MainSection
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

/**
 * Turns a tapped row of an item list into the link it opens; every link takes its URL from the
 * item's link href, and the show and episode links also its title, picture and tapped image view.
 */
class ListItemDataMapper : LinkMapper<ClickedListItemData>() {

    override fun getLinkType(source: ClickedListItemData): LinkType = source.listItem.link.type

    override fun getLink(source: ClickedListItemData): Link = source.listItem.link

    /**
     * The row supplies only the href and the title; the third argument is always -1.
     */
    override fun mapToVideoLink(source: ClickedListItemData) =
        VideoLink(source.listItem.link.href, source.listItem.title, -1)

    /**
     * Ignores the row; every live tap yields a default LiveLink.
     */
    override fun mapToLiveLink(source: ClickedListItemData): LiveLink = LiveLink()

    override fun mapToScheduleLink(source: ClickedListItemData) = ScheduleLink(scheduleUrl = source.listItem.link.href)

    /**
     * Ignores the row; every tap of this type yields a default CatchUpLink.
     */
    override fun mapToSchedulesLink(source: ClickedListItemData): CatchUpLink = CatchUpLink()

    override fun mapToShowDetailLink(source: ClickedListItemData) = ShowDetailLink(
        title = source.listItem.title,
        author = source.listItem.subtitle,
        imageUrl = source.listItem.imageUrl,
        origin = source.origin,
        detailUrl = source.listItem.link.href,
        coverView = source.view
    )

    override fun mapToEpisodeLink(source: ClickedListItemData) = EpisodeLink(
        episodeUrl = source.listItem.link.href,
        title = source.listItem.title,
        thumbUrl = source.listItem.imageUrl,
        coverView = source.view,
        origin = source.origin
    )

    /**
     * Passes only the href, unlike mapToEpisodeLink, which also passes the title, picture, cover
     * view and origin.
     */
    override fun mapToShowEpisodeLink(source: ClickedListItemData) = ShowEpisodeLink(episodeUrl = source.listItem.link.href)

    /**
     * Throws AssertionError whenever it is called.
     */
    override fun mapToFeatureLink(source: ClickedListItemData): FeatureLink {
        throw AssertionError("Shouldn't be called")
    }

    override fun mapToListLink(source: ClickedListItemData) =
        ListLink(listUrl = source.listItem.link.href, title = source.listItem.title, origin = source.origin)

    override fun mapToExternalLink(source: ClickedListItemData) = ExternalLink(source.listItem.link.href)

    override fun mapToArticleLink(source: ClickedListItemData) =
        ArticleLink(newsTitle = source.listItem.title, newsUrl = source.listItem.link.href)

    override fun mapToPlaylistLink(source: ClickedListItemData) = PlaylistLink(
        playlistUrl = source.listItem.link.href,
        title = source.listItem.title,
        imageUrl = source.listItem.imageUrl
    )

    override fun mapToPhoneLink(source: ClickedListItemData) = PhoneLink(source.listItem.link.href)

    override fun mapToTextLink(source: ClickedListItemData) = TextLink(source.listItem.link.href)

    /**
     * Opens the video hub section and hands over the whole Link rather than just its href.
     */
    override fun mapToVideosLink(source: ClickedListItemData) = SectionLink(MainSection.VIDEO_HUB, source.listItem.link)

    /**
     * Like mapToFeatureLink, this method and mapToManageAccount throw AssertionError whenever they
     * are called.
     */
    override fun mapToSettingsLink(source: ClickedListItemData): SettingsRootLink {
        throw AssertionError("Shouldn't be called")
    }

    override fun mapToManageAccount(source: ClickedListItemData): SettingsRootLink {
        throw AssertionError("Shouldn't be called")
    }
}
