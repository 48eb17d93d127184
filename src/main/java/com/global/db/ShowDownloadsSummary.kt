package com.global.db

import java.util.Date

/**
 * A show with downloaded episodes: how many, and when the newest of them aired.
 */
data class ShowDownloadsSummary(
    val scheduleShowId: Int,
    val showId: String,
    val title: String,
    val author: String?,
    val count: Int,
    val latestAirtime: Date,
    val episodeImage: String,
    val episodesCount: Int,
)
