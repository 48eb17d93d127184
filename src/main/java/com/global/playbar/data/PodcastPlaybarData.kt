/*
 * Adapts one podcast stream identifier to the playbar's data contract. Controls are fixed, and the
 * analytics extras and id are read once from the identifier's model. Metadata and playback origin
 * are built live from the shared stream status observable. Each read of metadata or playbackOrigin
 * builds a new chain from getStreamModel. Metadata maps each episode to titles, artwork and share
 * data, and falls back to PlaybarMetadata.EMPTY on error.
 */
package com.global.playbar.data

import androidx.annotation.DrawableRes
import com.global.core.IResourceProvider
import com.global.corecontracts.share.IShareContent
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier.Companion.getModel
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.playbar.R
import io.reactivex.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PodcastPlaybarData(
    override val streamIdentifier: GenericStreamIdentifier<PodcastStreamModel>
) : PlaybarDataInteractor<GenericStreamIdentifier<PodcastStreamModel>>, KoinComponent {
    private val streamObservable: IStreamObservable by inject()
    private val resources: IResourceProvider by inject()

    override val controls =
        PlaybarControls(
            canSeek = true,
            canPause = true,
            canCast = true
        )
    /**
     * Read once at construction, so analyticsExtras and streamUniversalId describe the identifier
     * passed in, not whatever episode the stream observable later reports.
     */
    private val streamModel = streamIdentifier.streamModel

    override val analyticsName: String
        get() = ANALYTICS_NAME

    /**
     * onErrorReturn emits EMPTY and then completes, so a failure such as the cast in
     * getStreamModel ends the metadata updates.
     */
    override val metadata: Observable<PlaybarMetadata>
        get() = getStreamModel().map { mapToPlaybarMetadata(it) }
            .onErrorReturn { PlaybarMetadata.EMPTY }

    /**
     * Has no error fallback, so a failed cast reaches the subscriber's onError.
     */
    override val playbackOrigin: Observable<AudioPlaybackOrigin>
        get() = getStreamModel()
            .map { it.audioPlaybackOrigin }

    override val analyticsExtras: Map<String, String>
        get() =
        mapOf(ANALYTICS_SHOW_TITLE to streamModel.data.showTitle)

    override val streamUniversalId: String get() = streamModel.data.id

    private fun mapToPlaybarMetadata(episode: PodcastStreamModel): PlaybarMetadata {
        // A single IImageUrl is passed to both the now-playing background and the share data.
        val imageUrl = IImageUrl { episode.model.imageUrl }
        val placeholderResource = R.drawable.placeholder_podcasts

        return PlaybarMetadata(
            title = episode.model.title,
            subtitle = episode.model.showTitle,
            subtitle2 = episode.model.extendedPubDate.orEmpty(),
            header = getHeaderName(),
            nowPlayingData =
            NowPlayingData(
                background = imageUrl,
                artworkPlaceholder = placeholderResource
            ),
            shareData = getShareData(episode, imageUrl, placeholderResource)
        )
    }

    private fun getShareData(episode: PodcastStreamModel, imageUrl: IImageUrl, @DrawableRes placeholderResource: Int) =
        IShareContent.OnDemandContentShareData(
            itemId = episode.model.id,
            parentId = episode.model.showId,
            streamType = StreamType.PODCAST,
            href = episode.model.universalLink,
            imageUrl = imageUrl,
            defaultBackground = placeholderResource,
            title = episode.model.title,
            subtitle = episode.model.showTitle
        )

    private fun getStreamModel(): Observable<PodcastStreamModel> {
        return streamObservable.onStreamStatusChanged()
            .toRx2Observable()
            .filter { it.streamIdentifier.streamType == StreamType.PODCAST }
            .distinctUntilChanged { status -> status.streamIdentifier.streamType }
            .map { it.streamIdentifier.getModel() as PodcastStreamModel }
    }

    private fun getHeaderName() = resources.getString(R.string.expanded_playbar_header_podcast)

    companion object {
        // Used as the playbar's analytics name. ANALYTICS_SHOW_TITLE keys the show title in
        // analyticsExtras.
        const val ANALYTICS_NAME = "podcast"

        const val ANALYTICS_SHOW_TITLE = "show_title"
    }
}
