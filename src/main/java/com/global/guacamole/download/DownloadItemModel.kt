package com.global.guacamole.download

/**
 * What a download needs: the show, then the episode to fetch.
 */
data class DownloadItemModel<T : ShowDownloadItem>(
    val show: T,
    val episode: EpisodeDownloadItem
)
