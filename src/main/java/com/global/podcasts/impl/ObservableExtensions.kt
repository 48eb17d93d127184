/*
 * Replaces a podcast stream's episode URL with a downloaded copy's URL when the downloads model
 * reports one.
 */
package com.global.podcasts.impl

import com.global.guacamole.download.ShowType
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.PodcastStreamModel
import io.reactivex.rxjava3.core.Observable

fun Observable<PodcastStreamModel>.getDownloadedDataIfExists(downloadsModel: IDownloadsModel): Observable<PodcastStreamModel> =
    this.flatMapSingle { streamModel ->
        downloadsModel
            .getDownloadedEpisodeUrl(streamModel.model.id, ShowType.PODCAST)
            .map { downloadedUrl ->
                if (downloadedUrl != "") {
                    // A non-empty URL replaces enclosureUrl and marks the origin LOCAL. An empty
                    // result or a failed lookup passes the original model through, so a lookup
                    // error does not terminate the stream.
                    streamModel.copy(
                        model = streamModel.model.copy(enclosureUrl = downloadedUrl),
                        origin = AudioPlaybackOrigin.LOCAL
                    )
                } else {
                    streamModel
                }
            }.onErrorReturn {
                streamModel
            }
    }
