package com.global.core.download

import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType

/**
 * Follows the downloads of the episode rows on screen, one subscription per episode id.
 */
interface IDownloadIndicatorViewModel {

    /**
     * The last known state of the episode's download, NONE before any is known.
     */
    fun getStateForEpisode(episodeId: String): DownloadState

    /**
     * statusFunc gets every progress update of the episode; failureFunc gets the state of a
     * download that failed.
     */
    fun bind(
        episodeId: String,
        showType: ShowType,
        statusFunc: (ProgressUpdate) -> Unit,
        failureFunc: (DownloadState) -> Unit
    )

    fun disposeEpisode(episodeId: String)

    fun detach()
}
