package com.sylerio.guacamole.mydownloads.listing.views

import com.global.db.dao.catchup.CatchupEpisodeWithExtras
import com.global.guacamole.download.DownloadState
import java.util.Date

/**
 * One downloaded catch-up episode of the show: when it aired and expires, its download, its length
 * and size, how far it was listened to and whether it is the one now playing.
 */
data class MyDownloadsEpisodeItem(
    val episode: CatchupEpisodeWithExtras,
    val expiresAt: Date,
    val duration: Long,
    val size: Long,
    val playProgress: Long,
    val isStreaming: Boolean
) {
    val episodeId: String get() = episode.episodeId
    val startDate: Date get() = episode.startDate
    val downloadState: DownloadState get() = episode.downloadState
}

/**
 * What a tap on an episode row asks for.
 */
enum class MyDownloadsEpisodeActionClicked {
    PLAY,
    DELETE,
    SHOW_DELETE_DIALOG
}
