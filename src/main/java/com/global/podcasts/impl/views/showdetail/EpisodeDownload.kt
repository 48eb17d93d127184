/*
 * Pairs an episode id with the DownloadState reported for that episode.
 */
package com.global.podcasts.impl.views.showdetail

import com.global.guacamole.download.DownloadState

data class EpisodeDownload(val state: DownloadState, val episodeId: String)
