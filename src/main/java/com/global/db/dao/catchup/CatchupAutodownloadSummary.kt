package com.global.db.dao.catchup

/**
 * Whether a followed catch-up show downloads new episodes automatically.
 */
data class CatchupAutodownloadSummary(
    val autoDownload: Boolean,
)
