/*
 * Turns a LayoutLinkInfo, which holds a layout item paired with its image view plus primary and
 * secondary referrers, into navigation link objects for LinkMapper. Every mapping reads its URL
 * from itemPair.item.link. Richer fields such as title, image URL, cover view and
 * recommendation-aware referrer parameters are filled in depending on the item's class, mostly
 * only when it is a BlockItem, so other item kinds yield links that carry little more than the
 * URL. Video links also derive a live or on-demand type from the link type and an origin from the
 * item's class. Feature, settings and manage-account mappings throw AssertionError.
 */
package com.global.layout.views.page.item.link

import com.global.core.analytics.data.ReferrerParameters
import com.global.core.behavioral.behaviors.SettingsRootLink
import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.navigation.LinkType
import com.global.layout.views.page.block.compose.model.SingleBlockItem
import com.global.layout.views.page.item.BlockItem
import com.global.layout.views.page.item.LayoutLinkInfo
import com.global.layout.views.page.item.LinkItem
import com.global.navigation.BaseItem
import com.global.navigation.LinkMapper
import com.global.navigation.MainSection
import com.global.navigation.links.ArticleLink
import com.global.navigation.links.CatchUpLink
import com.global.navigation.links.EpisodeLink
import com.global.navigation.links.ExternalLink
import com.global.navigation.links.FeatureLink
import com.global.navigation.links.ListLink
import com.global.navigation.links.LiveLink
import com.global.navigation.links.Origin
import com.global.navigation.links.PhoneLink
import com.global.navigation.links.PlaylistLink
import com.global.navigation.links.ScheduleLink
import com.global.navigation.links.SectionLink
import com.global.navigation.links.ShowDetailLink
import com.global.navigation.links.ShowEpisodeLink
import com.global.navigation.links.TextLink
import com.global.navigation.links.UrlType
import com.global.navigation.links.VideoLink
import com.global.navigation.links.VideoType

class LayoutLinkInfoMapper : LinkMapper<LayoutLinkInfo>() {

    /**
     * Both accessors read the Link off the paired item, so the type and every href below come from
     * the same object.
     */
    override fun getLinkType(source: LayoutLinkInfo): LinkType = source.itemPair.item.link.type

    override fun getLink(source: LayoutLinkInfo): Link = source.itemPair.item.link

    /**
     * Built for any item kind. The second and third positional arguments are fixed as an empty
     * string and -1, and the referrers carry no recommendationId. Only LinkType.LIVE_EVENT gives
     * VideoType.LIVE; every other type, including a plain live type, gives ON_DEMAND.
     */
    override fun mapToVideoLink(source: LayoutLinkInfo) = VideoLink(
        source.itemPair.item.link.href,
        "",
        -1,
        urlType = UrlType.BFF,
        videoType = if (source.itemPair.item.link.type == LinkType.LIVE_EVENT) VideoType.LIVE else VideoType.ON_DEMAND,
        origin = getOriginFromItem(source.itemPair.item),
        referrerParameters = ReferrerParameters(source.primaryReferrer, source.secondaryReferrer)
    )

    /**
     * No data from the source reaches the live link.
     */
    override fun mapToLiveLink(source: LayoutLinkInfo): LiveLink = LiveLink()

    override fun mapToScheduleLink(source: LayoutLinkInfo): ScheduleLink =
        ScheduleLink(
            scheduleUrl = source.itemPair.item.link.href
        )

    override fun mapToSchedulesLink(source: LayoutLinkInfo): CatchUpLink = CatchUpLink()

    override fun mapToShowDetailLink(source: LayoutLinkInfo): ShowDetailLink {
        val item = source.itemPair.item
        // The cover view and href are set for any item; title, author, image and referrers are
        // added only for a BlockItem.
        val showLink: ShowDetailLink = ShowDetailLink(
            coverView = source.itemPair.imageView,
            detailUrl = item.link.href
        )

        if (item is BlockItem) {
            showLink.apply {
                // ORDERED items swap roles. With title T and subtitle S, an ORDERED item gives
                // title S and author "", while any other item gives title T and author S.
                title = if (item.styles.contains(ItemStyleType.ORDERED)) item.subtitle else item.title
                author = if (item.styles.contains(ItemStyleType.ORDERED)) "" else item.subtitle
                imageUrl = item.imageUrl
                // Only here does the referrer pair gain the item's recommendationId. For
                // non-BlockItem items referrerParameters stays as the constructor left it.
                referrerParameters = ReferrerParameters(source.primaryReferrer, source.secondaryReferrer, item.recommendationId)
            }
        }

        return showLink
    }

    override fun mapToEpisodeLink(source: LayoutLinkInfo): EpisodeLink {
        val item = source.itemPair.item

        // Referrers are attached for every item here, unlike show details, but without a
        // recommendationId.
        val episodeLink: EpisodeLink = EpisodeLink(
            coverView = source.itemPair.imageView,
            episodeUrl = item.link.href,
            referrerParameters = ReferrerParameters(source.primaryReferrer, source.secondaryReferrer)
        )

        (item as? BlockItem)?.apply {
            // Inside apply, title and imageUrl resolve to the BlockItem's own properties, so
            // non-BlockItem items leave both unset on the link.
            episodeLink.title = title
            episodeLink.imageUrl = imageUrl
        }

        return episodeLink
    }

    override fun mapToShowEpisodeLink(source: LayoutLinkInfo): ShowEpisodeLink {
        val item = source.itemPair.item

        val showEpisodeLink = ShowEpisodeLink(
            episodeUrl = item.link.href
        )

        (item as? LinkItem)?.apply {
            // Only a LinkItem gets referrers. No title or image is ever set on this link.
            showEpisodeLink.referrerParameters = ReferrerParameters(source.primaryReferrer, source.secondaryReferrer)
        }

        return showEpisodeLink
    }

    override fun mapToFeatureLink(source: LayoutLinkInfo): FeatureLink {
        throw AssertionError("Shouldn't be called")
    }

    override fun mapToListLink(source: LayoutLinkInfo): ListLink {
        // The title stays unset unless the item is a BlockItem.
        val listLink = ListLink(listUrl = source.itemPair.item.link.href)

        (source.itemPair.item as? BlockItem)?.apply {
            listLink.title = title
        }

        return listLink
    }

    override fun mapToExternalLink(source: LayoutLinkInfo): ExternalLink = ExternalLink(source.itemPair.item.link.href)


    override fun mapToArticleLink(source: LayoutLinkInfo): ArticleLink {
        // A non-BlockItem item, or a null title, gives an empty newsTitle rather than null.
        val title = (source.itemPair.item as? BlockItem)?.title.orEmpty()
        return ArticleLink(
            newsTitle = title,
            newsUrl = source.itemPair.item.link.href
        )
    }

    override fun mapToPlaylistLink(source: LayoutLinkInfo): PlaylistLink {
        val playlistLink = PlaylistLink(
            playlistUrl = source.itemPair.item.link.href
        )

        (source.itemPair.item as? BlockItem)?.apply {
            playlistLink.title = title
            playlistLink.imageUrl = imageUrl
            // Referrers including recommendationId are attached only for a BlockItem, together
            // with its title and image.
            playlistLink.referrerParameters = ReferrerParameters(
                source.primaryReferrer,
                source.secondaryReferrer,
                recommendationId
            )
        }

        return playlistLink
    }

    /**
     * Phone and text links carry only the href.
     */
    override fun mapToPhoneLink(source: LayoutLinkInfo): PhoneLink =
        PhoneLink(source.itemPair.item.link.href)

    override fun mapToTextLink(source: LayoutLinkInfo): TextLink =
        TextLink(source.itemPair.item.link.href)


    /**
     * Unlike the other mappings, this hands over the whole Link object, not just its href, and
     * targets the VIDEO_HUB section.
     */
    override fun mapToVideosLink(source: LayoutLinkInfo): SectionLink = SectionLink(MainSection.VIDEO_HUB, source.itemPair.item.link)

    /**
     * A SingleBlockItem counts as the home hub; every other item class, BlockItem included, counts
     * as the brand hub.
     */
    private fun getOriginFromItem(item: BaseItem): Origin {
        return when (item) {
            is SingleBlockItem -> Origin.HOME_HUB
            else -> Origin.BRAND_HUB
        }
    }

    /**
     * Settings and manage-account link types are unsupported for layout items; reaching either
     * mapping throws AssertionError.
     */
    override fun mapToSettingsLink(source: LayoutLinkInfo): SettingsRootLink {
        throw java.lang.AssertionError("Shouldn't be called")
    }

    override fun mapToManageAccount(source: LayoutLinkInfo): SettingsRootLink {
        throw java.lang.AssertionError("Shouldn't be called")
    }
}
