package com.global.db

import com.global.guacamole.download.DownloadState

/**
 * A completed catch-up episode download with its show's brand details. Catch-up episodes store
 * no title of their own, so episodeTitle is null when read from the database.
 */
data class CatchupDownload(
    val showId: String,
    override val episodeId: String,
    val downloadState: DownloadState,
    val episodeTitle: String?,
    override val title: String,
    val brandId: Int,
    val brandName: String,
    val theme: String,
    val filePath: String,
    val imageUrl: String,
    val universalLink: String,
    val autoDownload: Boolean,
) : CompletedDownload()
