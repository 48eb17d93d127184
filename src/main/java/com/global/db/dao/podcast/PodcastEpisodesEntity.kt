/*
 * Describes one podcast episode: its show link, metadata, download progress and the link to the
 * content that follows it. Optional fields have defaults, and a shared NONE instance covers the
 * case where there is no episode.
 */
package com.global.db.dao.podcast

import com.global.guacamole.data.bff.navigation.LinkType
import com.global.guacamole.download.DownloadState
import java.util.Date

/**
 * As a data class, equality and copy cover every constructor field. Two instances built moments
 * apart with the default downloadTime of Date() therefore compare unequal. episodeImage and
 * universalLink are var, so they can change after construction.
 */
data class PodcastEpisodesEntity(
    val pkEpisodeId: Long = 0L,
    val fkShowId: Long,
    val episodeId: String,
    val href: String? = null,
    val airtime: Date,
    val title: String,
    val author: String? = null,
    val description: String? = null,
    val isExplicit: Boolean = false,
    val size: Long = 0L,
    val duration: Long = 0L,
    val pubDate: String? = null,
    val extPubDate: String? = null,
    val remoteUrl: String,
    val downloadManagerId: Long = 0L,
    val downloadState: DownloadState = DownloadState.NONE,
    val downloadTime: Date = Date(),
    val filePath: String = "",
    var episodeImage: String,
    var universalLink: String,
    val seen: Boolean = false,
    val nextContentLinkHref: String? = null,
    val nextContentLinkType: LinkType = LinkType.EPISODE,
    val autoDownload: Boolean = false
) {
    companion object {
        /**
         * Uses -1 for the ids, size, duration and downloadManagerId, which sets it apart from the
         * 0L defaults. It sets nextContentLinkHref to "" rather than null.
         */
        val NONE =
            PodcastEpisodesEntity(
                pkEpisodeId = -1L,
                fkShowId = -1L,
                episodeId = "",
                href = null,
                airtime = Date(),
                title = "",
                author = null,
                description = null,
                size = -1,
                duration = -1L,
                pubDate = null,
                extPubDate = null,
                remoteUrl = "",
                downloadManagerId = -1L,
                downloadState = DownloadState.NONE,
                downloadTime = Date(),
                filePath = "",
                episodeImage = "",
                universalLink = "",
                nextContentLinkHref = "",
                nextContentLinkType = LinkType.EPISODE
            )
    }
}
