package com.global.db.dao.catchup

/**
 * A catch-up show for My Library, with its count of unseen, unexpired episodes.
 */
data class CatchupShowSummary(
    val showId: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val brandId: Int,
    val brandName: String,
    val theme: String,
    val stationName: String,
    val isSubscribed: Boolean,
    val autoDownload: Boolean,
    val count: Int,
)
