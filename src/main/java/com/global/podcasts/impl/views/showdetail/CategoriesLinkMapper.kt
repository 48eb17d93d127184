/*
 * Turns a ChipItem into a typed navigation link by filling in the LinkMapper hooks from the chip's
 * title, origin and Link. Each mapping that uses the chip reads the Link's href as its target id
 * or URL. The live and catch-up mappings ignore the chip. The article, external, feature, phone,
 * settings, account, show-episode, text and video hooks all throw AssertionError, so reaching any
 * of them with a chip fails loudly instead of producing an empty link.
 */
package com.global.podcasts.impl.views.showdetail

import com.global.core.behavioral.behaviors.SettingsRootLink
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.navigation.LinkType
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

/**
 * Maps a [ChipItem] to navigation links.
 * Link types that a chip never carries throw when mapped.
 */
internal class CategoriesLinkMapper : LinkMapper<ChipItem>() {

    override fun mapToArticleLink(source: ChipItem): ArticleLink = throw AssertionError("Shouldn't be called")

    /**
     * The href becomes the episode id: a chip titled "Pilot" with href "123" yields
     * EpisodeLink(title "Pilot", episodeId "123").
     */
    override fun mapToEpisodeLink(source: ChipItem): EpisodeLink =
        EpisodeLink(
            title = source.title,
            episodeId = source.link.href
        )

    override fun mapToExternalLink(source: ChipItem): ExternalLink = throw AssertionError("Shouldn't be called")

    override fun mapToFeatureLink(source: ChipItem): FeatureLink = throw AssertionError("Shouldn't be called")

    /**
     * Returns a LiveLink built with its defaults; the chip's title and href are not used.
     */
    override fun mapToLiveLink(source: ChipItem): LiveLink = LiveLink()

    /**
     * This is the only mapping that forwards the chip's origin, which is PodcastPageOrigin.OTHER
     * unless the chip was built with another value.
     */
    override fun mapToListLink(source: ChipItem): ListLink =
        ListLink(
            id = source.link.href,
            origin = source.origin,
            title = source.title
        )

    override fun mapToPhoneLink(source: ChipItem): PhoneLink = throw AssertionError("Shouldn't be called")

    /**
     * Here the href is passed as a playlist URL rather than as an id.
     */
    override fun mapToPlaylistLink(source: ChipItem): PlaylistLink =
        PlaylistLink(playlistUrl = source.link.href, title = source.title)

    /**
     * The href is read as the station id, and the chip title is dropped.
     */
    override fun mapToScheduleLink(source: ChipItem): ScheduleLink = ScheduleLink(stationId = source.link.href)

    /**
     * Despite its name, this hook returns a CatchUpLink built with its defaults and reads nothing
     * from the chip.
     */
    override fun mapToSchedulesLink(source: ChipItem): CatchUpLink = CatchUpLink()

    override fun mapToSettingsLink(source: ChipItem): SettingsRootLink = throw AssertionError("Shouldn't be called")

    override fun mapToManageAccount(source: ChipItem): SettingsRootLink =  throw AssertionError("Shouldn't be called")

    /**
     * The href is read as the podcast id, and the chip title is kept as the link title.
     */
    override fun mapToShowDetailLink(source: ChipItem): ShowDetailLink =
        ShowDetailLink(
            title = source.title,
            podcastId = source.link.href
        )

    override fun mapToShowEpisodeLink(source: ChipItem): ShowEpisodeLink = throw AssertionError("Shouldn't be called")

    override fun mapToTextLink(source: ChipItem): TextLink = throw AssertionError("Shouldn't be called")

    override fun mapToVideoLink(source: ChipItem): VideoLink = throw AssertionError("Shouldn't be called")

    override fun mapToVideosLink(source: ChipItem): SectionLink = throw AssertionError("Shouldn't be called")

    /**
     * Both methods return data from the chip's stored Link, so the reported type and the href read
     * by the mapping hooks come from the same object.
     */
    override fun getLinkType(source: ChipItem): LinkType = source.link.type

    override fun getLink(source: ChipItem): Link = source.link
}
