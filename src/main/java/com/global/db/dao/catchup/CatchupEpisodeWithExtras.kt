package com.global.db.dao.catchup

import com.global.guacamole.download.DownloadState
import java.util.Date

/**
 * A catch-up episode joined with the brand, image and description of its show.
 */
data class CatchupEpisodeWithExtras(
    val episodeId: String,
    val showId: String,
    val startDate: Date,
    val endDate: Date?,
    val fileRemoteUrl: String,
    val filePath: String,
    val downloadManagerId: Long,
    val downloadState: DownloadState,
    val downloadDate: Date?,
    val brandId: Int,
    val brandName: String,
    val episodeTheme: String,
    val imageUrl: String,
    val episodeDescription: String,
    val universalLink: String,
)
