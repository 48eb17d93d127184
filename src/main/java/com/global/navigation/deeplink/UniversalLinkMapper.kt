/*
 * Maps a resolved universal link by handing its inner link to a NavigationLinkMapper and then
 * tagging the result with the universal link. Every per-type mapping simply forwards the inner
 * link to the same mapper. The mapper can be passed in, and a new NavigationLinkMapper is created
 * when none is given.
 */
package com.global.navigation.deeplink

import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.navigation.LinkType
import com.global.guacamole.data.bff.navigation.UniversalLinkInfo
import com.global.navigation.LinkMapper

/**
 * Maps a resolved universal link to the navigation link of the link it carries, as
 * [NavigationLinkMapper] maps that link; that link keeps the universal link, so the navigator
 * opens it in the tab it prefers.
 */
class UniversalLinkMapper(
    private val links: NavigationLinkMapper = NavigationLinkMapper()
) : LinkMapper<UniversalLinkInfo>() {

    /**
     * Skips the base type dispatch, so the mapTo overrides below are used only when called
     * directly. When the inner link is already a navigation link, NavigationLinkMapper returns
     * that same object, so its universalLinkInfo is set in place. Either way, the value set here
     * replaces whatever the inner mapping copied.
     */
    override fun map(source: UniversalLinkInfo): Link = links.map(source.link).apply { universalLinkInfo = source }

    /**
     * The type and link come from the inner link, so any base-class logic that reads them sees the
     * backend link rather than the wrapper.
     */
    override fun getLinkType(source: UniversalLinkInfo): LinkType = source.link.type

    override fun getLink(source: UniversalLinkInfo): Link = source.link

    override fun mapToVideoLink(source: UniversalLinkInfo) = links.mapToVideoLink(source.link)
    override fun mapToLiveLink(source: UniversalLinkInfo) = links.mapToLiveLink(source.link)
    override fun mapToScheduleLink(source: UniversalLinkInfo) = links.mapToScheduleLink(source.link)
    override fun mapToSchedulesLink(source: UniversalLinkInfo) = links.mapToSchedulesLink(source.link)
    override fun mapToShowDetailLink(source: UniversalLinkInfo) = links.mapToShowDetailLink(source.link)
    override fun mapToEpisodeLink(source: UniversalLinkInfo) = links.mapToEpisodeLink(source.link)
    override fun mapToShowEpisodeLink(source: UniversalLinkInfo) = links.mapToShowEpisodeLink(source.link)
    override fun mapToFeatureLink(source: UniversalLinkInfo) = links.mapToFeatureLink(source.link)
    override fun mapToListLink(source: UniversalLinkInfo) = links.mapToListLink(source.link)
    override fun mapToExternalLink(source: UniversalLinkInfo) = links.mapToExternalLink(source.link)
    override fun mapToArticleLink(source: UniversalLinkInfo) = links.mapToArticleLink(source.link)
    override fun mapToPlaylistLink(source: UniversalLinkInfo) = links.mapToPlaylistLink(source.link)
    override fun mapToPhoneLink(source: UniversalLinkInfo) = links.mapToPhoneLink(source.link)
    override fun mapToTextLink(source: UniversalLinkInfo) = links.mapToTextLink(source.link)
    override fun mapToVideosLink(source: UniversalLinkInfo) = links.mapToVideosLink(source.link)
    override fun mapToSettingsLink(source: UniversalLinkInfo) = links.mapToSettingsLink(source.link)
    override fun mapToManageAccount(source: UniversalLinkInfo) = links.mapToManageAccount(source.link)
}
