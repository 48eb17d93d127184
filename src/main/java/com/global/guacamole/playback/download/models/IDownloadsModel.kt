package com.global.guacamole.playback.download.models

import com.global.core.download.DownloadingStatus
import com.global.db.ShowDownload
import com.global.db.dao.catchup.CatchupEpisodeWithExtras
import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.guacamole.download.DownloadItemModel
import com.global.guacamole.download.ShowType
import com.global.podcasts.api.models.Episode
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java8.util.Optional

/**
 * Downloads of podcast and catch-up episodes: starting and deleting them, following their
 * progress and reading what has been stored. An episode is named by its id and show type.
 */
interface IDownloadsModel {
    /**
     * The status of the episode's download, empty while there is none; emits on each change.
     */
    fun getDownloadStatus(episodeId: String, showType: ShowType): Observable<Optional<DownloadingStatus>>

    fun download(downloadItem: DownloadItemModel<*>)

    /**
     * Cancels the download if it is running and deletes its file.
     */
    fun delete(episodeId: String, showType: ShowType)

    /**
     * The local file of a finished download; fails when the episode has not been downloaded.
     */
    fun getDownloadedEpisodeUrl(episodeId: String, showType: ShowType): Single<String>

    /**
     * The stored downloads among the given episode ids.
     */
    fun getDownloadedEpisodes(episodeIds: List<String>): Single<List<ShowDownload>>

    /**
     * The unexpired catch-up episodes stored for the show, again after each change.
     */
    fun getShowEpisodes(showId: String): Observable<List<CatchupEpisodeWithExtras>>

    fun getDownloadedEpisodeById(episodeId: String): Single<Optional<Episode>>

    fun getShowByEpisodeId(episodeId: String): Single<Optional<Podcast>>

    /**
     * Starts again the downloads that failed.
     */
    fun retryFailedDownloads()
}
