package com.global.db

/**
 * A finished download found by its download manager id: a podcast or a catch-up episode.
 */
sealed class CompletedDownload {
    abstract val episodeId: String
    abstract val title: String
}
