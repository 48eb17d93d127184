package com.global.navigation

import android.net.Uri
import com.global.core.behavioral.behaviors.SettingsRootLink
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.navigation.LinkType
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

/**
 * Turns a source (a tapped item, a chip, a backend link…) into the navigation link it opens. The
 * kind of link comes from the source's link type; a source without a known type is told by its
 * href (see [kindOfHref]). Each subclass builds the links from its own source; the built link
 * keeps the source link's universal link and its sign-in flags.
 */
abstract class LinkMapper<T> {

    abstract fun getLinkType(source: T): LinkType?

    /**
     * The href that tells the link's kind when its type does not; sources whose type always says
     * it need not override this.
     */
    protected open fun getHref(source: T): String = getLink(source)?.href.orEmpty()

    /** The backend link that the source carries, if it has one. */
    protected open fun getLink(source: T): Link? = null

    open fun map(source: T): Link {
        val type = getLinkType(source)?.takeIf { it != LinkType.UNKNOWN }?.name
        val link = when (val kind = type ?: kindOfHref(getHref(source))) {
            "EPISODE" -> mapToEpisodeLink(source)
            "PODCAST", "SHOW" -> mapToShowDetailLink(source)
            "VIDEO", "LIVE_EVENT" -> mapToVideoLink(source)
            "VIDEOS" -> mapToVideosLink(source)
            "EXTERNAL" -> mapToExternalLink(source)
            "EXTERNAL_APP" -> mapToExternalAppLink(source)
            "LIVE" -> mapToLiveLink(source)
            "SCHEDULE" -> mapToScheduleLink(source)
            "SCHEDULES" -> mapToSchedulesLink(source)
            "SHOW_EPISODE" -> mapToShowEpisodeLink(source)
            "FEATURE" -> mapToFeatureLink(source)
            "LIST" -> mapToListLink(source)
            "ARTICLE" -> mapToArticleLink(source)
            "PLAYLIST" -> mapToPlaylistLink(source)
            "PHONE" -> mapToPhoneLink(source)
            "TEXT" -> mapToTextLink(source)
            "SETTINGS" -> mapToSettingsLink(source)
            "MANAGE_ACCOUNT" -> mapToManageAccount(source)
            else -> throw IllegalArgumentException("No link for type $kind of $source")
        }
        getLink(source)?.let { from ->
            link.universalLinkInfo = link.universalLinkInfo ?: from.universalLinkInfo
            link.requiresAccountLinking = from.requiresAccountLinking
            link.isAlexaAccountLinking = from.isAlexaAccountLinking
        }
        return link
    }

    /** Another app's address, opened by the app that handles it. */
    open fun mapToExternalAppLink(source: T) = ExternalAppLink(getHref(source))

    abstract fun mapToVideoLink(source: T): VideoLink
    abstract fun mapToLiveLink(source: T): LiveLink
    abstract fun mapToScheduleLink(source: T): ScheduleLink
    abstract fun mapToSchedulesLink(source: T): CatchUpLink
    abstract fun mapToShowDetailLink(source: T): ShowDetailLink
    abstract fun mapToEpisodeLink(source: T): EpisodeLink
    abstract fun mapToShowEpisodeLink(source: T): ShowEpisodeLink
    abstract fun mapToFeatureLink(source: T): FeatureLink
    abstract fun mapToListLink(source: T): ListLink
    abstract fun mapToExternalLink(source: T): ExternalLink
    abstract fun mapToArticleLink(source: T): ArticleLink
    abstract fun mapToPlaylistLink(source: T): PlaylistLink
    abstract fun mapToPhoneLink(source: T): PhoneLink
    abstract fun mapToTextLink(source: T): TextLink
    abstract fun mapToVideosLink(source: T): SectionLink
    abstract fun mapToSettingsLink(source: T): SettingsRootLink
    abstract fun mapToManageAccount(source: T): SettingsRootLink

    companion object {
        /**
         * The kind of an untyped href: tel: and sms: numbers, an app path by its first segment
         * ("/live/9", "/podcasts/12", "/videos" or "/videos/3", "/features/news"…), any other
         * web address is external and an address of another scheme is another app's. An empty href
         * has no kind.
         */
        fun kindOfHref(href: String): String? {
            val uri = Uri.parse(href)
            when (uri.scheme) {
                "tel" -> return "PHONE"
                "sms", "smsto" -> return "TEXT"
            }
            val segments = uri.pathSegments.orEmpty()
            val kind = when (segments.firstOrNull()) {
                "live" -> "LIVE"
                "episodes" -> "EPISODE"
                "podcasts", "shows" -> "PODCAST"
                "playlists" -> "PLAYLIST"
                "lists" -> "LIST"
                "features", "pages" -> "FEATURE"
                "articles", "news" -> "ARTICLE"
                "videos" -> if (segments.size > 1) "VIDEO" else "VIDEOS"
                "schedules", "catchup" -> if (segments.size > 1) "SCHEDULE" else "SCHEDULES"
                "catchup-episodes" -> "SHOW_EPISODE"
                "settings" -> "SETTINGS"
                "account" -> "MANAGE_ACCOUNT"
                else -> null
            }
            return kind ?: when (uri.scheme) {
                null -> null
                "http", "https" -> "EXTERNAL"
                else -> "EXTERNAL_APP"
            }
        }
    }
}
