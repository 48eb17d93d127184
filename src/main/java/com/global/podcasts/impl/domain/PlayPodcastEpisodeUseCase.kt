/*
 * Turns a podcast episode into a stream model, swaps in the downloaded file's URL when the
 * downloads model returns one, and then asks the multiplexer to play it as a user click. If the
 * download lookup fails, the episode is streamed instead and the returned Completable still
 * completes.
 */
package com.global.podcasts.impl.domain

import com.global.guacamole.download.ShowType
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.PlaybackTrigger
import com.global.guacamole.playback.streams.PodcastModel
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.playback.domain.PlayUseCase
import com.global.podcasts.api.models.PodcastEpisode

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class PlayPodcastEpisodeUseCase(
    private val downloadsModel: IDownloadsModel,
    private val multiplexer: IStreamMultiplexer
) : PlayUseCase<PodcastEpisode> {
    override fun invoke(playable: PodcastEpisode): Completable {
        // Building the model and starting the download lookup happen right away, but playPodcast
        // runs only once the returned Completable is subscribed and the lookup has produced a
        // model.
        return playable.mapToStreamModel()
            .mapToDownloadIfAvailable()
            .doOnSuccess { multiplexer.playPodcast(it, playbackTrigger = PlaybackTrigger.USER_CLICK) }
            .ignoreElement()
    }

    /**
     * The arguments are positional, so their order must match PodcastModel's constructor. The
     * literal false and 0 are passed for every episode, whatever the episode's own data.
     */
    private fun PodcastEpisode.mapToStreamModel(): PodcastStreamModel =
        PodcastStreamModel(
            PodcastModel(
                this.episodeId,
                this.showId,
                this.author,
                this.title,
                this.showTitle,
                this.pubDateString,
                this.extendedPubDateString,
                this.imageUrl,
                this.enclosureUrl,
                false,
                0,
                this.universalLink,
                this.durationMs,
                this.nextContentLink
            )
        )

    // Plays the downloaded file when there is one, otherwise keeps the streamed model
    private fun PodcastStreamModel.mapToDownloadIfAvailable(): Single<PodcastStreamModel> =
        downloadsModel.getDownloadedEpisodeUrl(model.id, ShowType.PODCAST)
            .map { url ->
                this.copy(
                    model = model.copy(enclosureUrl = url),
                    origin = AudioPlaybackOrigin.LOCAL
                )
            }
            .onErrorReturn { this }
}
