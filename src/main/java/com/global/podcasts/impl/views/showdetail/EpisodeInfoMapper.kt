/*
 * Maps an EpisodeInfoAnalyticsPair, which holds episode info together with referrer parameters,
 * onto the navigation link types of LinkMapper. The mappings that read the source draw on the same
 * episode link: its href becomes the friendly URL, and the title, image URL and image carry over
 * where the target link accepts them. Only the episode, show detail, list and schedule links use
 * the source's data. Schedules and live links are built from defaults, and every other mapping
 * override throws.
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
import com.global.navigation.links.PodcastPageOrigin
import com.global.navigation.links.ScheduleLink
import com.global.navigation.links.SectionLink
import com.global.navigation.links.ShowDetailLink
import com.global.navigation.links.ShowEpisodeLink
import com.global.navigation.links.TextLink
import com.global.navigation.links.VideoLink

class EpisodeInfoMapper : LinkMapper<EpisodeInfoAnalyticsPair>() {

    /**
     * run on episodeInfo makes episode, image and origin resolve against the info, while
     * referrerParameters is still read from the outer pair.
     */
    override fun mapToEpisodeLink(source: EpisodeInfoAnalyticsPair) =
        source.episodeInfo.run {
            EpisodeLink(
                title = episode.title,
                thumbUrl = episode.imageUrl,
                image = image,
                friendlyUrl = episode.link.href,
                origin = origin ?: PodcastPageOrigin.OTHER,
                referrerParameters = source.referrerParameters
            )
        }

    /**
     * Only the episode's href is passed on, as the broadcast friendly URL, and no title or image
     * goes with it.
     */
    override fun mapToScheduleLink(source: EpisodeInfoAnalyticsPair) = ScheduleLink(
        broadcastFriendlyUrl = source.episodeInfo.episode.link.href
    )

    /**
     * Ignores the source and returns a CatchUpLink built from its defaults.
     */
    override fun mapToSchedulesLink(source: EpisodeInfoAnalyticsPair) = CatchUpLink()

    /**
     * Returns the episode link's type unchanged, including null.
     */
    override fun getLinkType(source: EpisodeInfoAnalyticsPair): LinkType? =
        source.episodeInfo.episode.link.type

    /**
     * Returns the episode's own Link object, the same one whose href feeds the mapped links.
     */
    override fun getLink(source: EpisodeInfoAnalyticsPair): Link = source.episodeInfo.episode.link

    /**
     * Takes the same fields as mapToEpisodeLink except origin, which is not passed here.
     */
    override fun mapToShowDetailLink(source: EpisodeInfoAnalyticsPair) = ShowDetailLink(
        title = source.episodeInfo.episode.title,
        thumbUrl = source.episodeInfo.episode.imageUrl,
        image = source.episodeInfo.image,
        friendlyUrl = source.episodeInfo.episode.link.href,
        referrerParameters = source.referrerParameters
    )

    /**
     * Keeps only the title and the href, and leaves out the image data and referrer parameters.
     */
    override fun mapToListLink(source: EpisodeInfoAnalyticsPair) = ListLink(
        title = source.episodeInfo.episode.title,
        friendlyUrl = source.episodeInfo.episode.link.href
    )

    override fun mapToPlaylistLink(source: EpisodeInfoAnalyticsPair): PlaylistLink =
        error("Not implemented")

    override fun mapToArticleLink(source: EpisodeInfoAnalyticsPair): ArticleLink {
        // A call for this link type fails at runtime with AssertionError instead of returning a
        // link.
        throw AssertionError("Shouldn't be called")
    }

    override fun mapToExternalLink(source: EpisodeInfoAnalyticsPair): ExternalLink {
        throw AssertionError("Shouldn't be called")
    }

    /**
     * Like mapToSchedulesLink, this builds the link from defaults without reading the source.
     */
    override fun mapToLiveLink(source: EpisodeInfoAnalyticsPair) = LiveLink()

    override fun mapToPhoneLink(source: EpisodeInfoAnalyticsPair): PhoneLink {
        throw AssertionError("Shouldn't be called")
    }

    override fun mapToTextLink(source: EpisodeInfoAnalyticsPair): TextLink {
        throw AssertionError("Shouldn't be called")
    }

    override fun mapToShowEpisodeLink(source: EpisodeInfoAnalyticsPair): ShowEpisodeLink {
        throw AssertionError("Shouldn't be called")
    }

    override fun mapToVideosLink(source: EpisodeInfoAnalyticsPair): SectionLink {
        throw AssertionError("Shouldn't be called")
    }

    override fun mapToVideoLink(source: EpisodeInfoAnalyticsPair): VideoLink {
        throw AssertionError("Shouldn't be called")
    }

    override fun mapToFeatureLink(source: EpisodeInfoAnalyticsPair): FeatureLink {
        throw AssertionError("Shouldn't be called")
    }

    override fun mapToSettingsLink(source: EpisodeInfoAnalyticsPair): SettingsRootLink {
        throw AssertionError("Shouldn't be called")
    }

    override fun mapToManageAccount(source: EpisodeInfoAnalyticsPair): SettingsRootLink {
        throw AssertionError("Shouldn't be called")
    }
}
