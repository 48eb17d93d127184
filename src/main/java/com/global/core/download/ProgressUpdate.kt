package com.global.core.download

import com.global.guacamole.download.DownloadState

/**
 * A change in the download of one episode: its state and progress in percent.
 */
data class ProgressUpdate(
    val episodeId: String,
    val state: DownloadState,
    val progress: Int
)
