package com.global.db

import com.global.guacamole.download.ShowType

/**
 * An episode in a given download state, with what the downloader needs to resume or clean it up.
 */
data class EpisodeDownloadSummary(
    val episodeId: String,
    val downloadManagerId: Long,
    val title: String,
    val remoteUrl: String,
    val filePath: String,
    val showType: ShowType,
)
