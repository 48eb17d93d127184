/*
 * Supplies playbar content for a playlist stream, with its dependencies injected through Koin and
 * the playlist model read from the stream identifier. The metadata stream first emits a
 * placeholder built from the model alone, then maps each tracklist returned by the playlist info
 * interactor (bridged from RxJava 3 to RxJava 2) into full metadata with share data. A failed
 * lookup falls back to the placeholder. Controls are fixed to skip and pause, and analytics values
 * come from the same model.
 */
package com.global.playbar.data

import com.global.core.IResourceProvider
import com.global.corecontracts.share.IShareContent
import com.global.guacamole.data.tracks.TrackType
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.PlaylistModel
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier.Companion.model
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.playback.tracks.models.Tracklist
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.logger.api.android_logger.Logger
import com.global.playbar.R
import com.global.playlists.data.PlaylistInfoInteractor
import io.reactivex.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlaylistPlaybarData(
    override val streamIdentifier: PlaylistStreamIdentifier
) : PlaybarDataInteractor<PlaylistStreamIdentifier>, KoinComponent {

    private val playlistObservable by inject<PlaylistInfoInteractor>()
    private val resources by inject<IResourceProvider>()
    /**
     * Resolved once when the object is built; every getter below reads this same model.
     */
    private val streamModel: PlaylistModel = streamIdentifier.model.model

    override val controls = PlaybarControls(
        canSkipTrack = true,
        canPause = true,
        actionType = PlaybarActionType.SKIP
    )

    override val analyticsName: String
        get() = PlaylistPlaybarData.ANALYTICS_NAME

    /**
     * Each read of this property builds a new chain and a new initial value, so callers should
     * hold on to the returned observable.
     */
    override val metadata: Observable<PlaybarMetadata>
        get() {
            val initialMetaData = createInitialMetaDataFor(streamModel)
            // startWith puts the model-only value first; onErrorReturn turns a failure into that
            // same value emitted again, so subscribers see no error and the chain then completes.
            return playlistObservable.getTracklistDetails(streamModel.link).toRx2Observable()
                .map { mapToPlaybarMetadata(it) }
                .onErrorReturn { initialMetaData }.startWith(Observable.just(initialMetaData))
        }

    override val playbackOrigin: Observable<AudioPlaybackOrigin>
        get() = Observable.just(AudioPlaybackOrigin.REMOTE)

    /**
     * A playlist with no link reports an empty id rather than omitting the key.
     */
    override val analyticsExtras: Map<String, String>
        get() = mapOf(
            ANALYTICS_PLAYLIST_ID to streamModel.link.orEmpty(),
            ANALYTICS_PLAYLIST_NAME to streamModel.title
        )

    override val streamUniversalId: String
        get() = streamModel.id

    /**
     * No share data is set here, so the placeholder keeps the empty share data default until a
     * tracklist arrives.
     */
    private fun createInitialMetaDataFor(playListModel: PlaylistModel): PlaybarMetadata {
        return PlaybarMetadata(
            title = playListModel.title,
            header = headerName,
            nowPlayingData = getDefaultNowPlayingData(streamModel)
        )
    }

    /**
     * The title always comes from the playlist model, never from the current track.
     */
    private fun mapToPlaybarMetadata(tracklist: Tracklist): PlaybarMetadata {
        return PlaybarMetadata(
            title = streamModel.title,
            header = headerName,
            nowPlayingData = getNowPlayingData(tracklist),
            shareData = getShareData()
        )
    }

    /**
     * A model without an image yields an image URL that returns an empty string.
     */
    private fun getShareData(): IShareContent.LiveContentShareData =
        IShareContent.LiveContentShareData(
            itemId = streamModel.id,
            streamType = StreamType.PLAYLIST,
            href = streamModel.universalLink,
            imageUrl = IImageUrl { streamModel.imageUrl ?: "" },
            defaultBackground = defaultBackground,
            title = streamModel.title
        )

    private fun getNowPlayingData(tracklist: Tracklist): NowPlayingData {
        // Only songs show track details; a null current track gives a null type, which fails the
        // check and falls back to the playlist artwork.
        return if (tracklist.currentTrack?.trackType == TrackType.SONG) {
            tracklist.run {
                NowPlayingData(
                    title = currentTrack?.title ?: "",
                    subtitle = currentTrack?.artist ?: "",
                    background = currentTrack?.imageUrl ?: IImageUrl.EMPTY,
                    isSkippable = currentTrack?.isSkippable ?: false,
                    skipVisibility = true,
                    artworkPlaceholder = defaultBackground
                )
            }
        } else getDefaultNowPlayingData(streamModel)
    }

    /**
     * Only background and placeholder are set, so the title and subtitle take the NowPlayingData
     * constructor defaults.
     */
    private fun getDefaultNowPlayingData(playlistModel: PlaylistModel) = NowPlayingData(
        background = playlistModel.imageUrl?.let { url -> IImageUrl { url } }
            ?: IImageUrl.EMPTY,
        artworkPlaceholder = defaultBackground
    )

    private val defaultBackground: Int
        get() = R.drawable.placeholder_playlists

    private val headerName: String
        get() = resources.getString(R.string.expanded_playbar_header_playlist)

    companion object {
        const val ANALYTICS_PLAYLIST_ID = "playlist_id"
        const val ANALYTICS_PLAYLIST_NAME = "playlist_name"
        const val ANALYTICS_NAME = "playlist"

        private val LOG = Logger.FACTORY.create(PlaylistPlaybarData::class.java)
    }
}
