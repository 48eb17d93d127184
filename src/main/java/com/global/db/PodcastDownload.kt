package com.global.db

/**
 * A completed podcast episode download with the show details its notification links to.
 */
data class PodcastDownload(
    val showId: String,
    val showAuthor: String?,
    override val episodeId: String,
    override val title: String,
    val imageUrl: String,
    val showHref: String?,
    val duration: Long,
    val autoDownload: Boolean,
) : CompletedDownload()
