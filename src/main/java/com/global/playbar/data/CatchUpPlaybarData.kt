/*
 * Supplies the playbar with display data for a catch-up episode. Metadata and playback origin come
 * from the shared stream-status observable, which is filtered to catch-up streams and mapped to
 * the catch-up model. Metadata is also combined with connectivity, so the background image URL is
 * rebuilt whenever the connection state changes. Analytics values, the stream id and the header
 * read the stream model held at construction, while share data computes an expiry text relative to
 * the current time. Stream, connectivity and resource dependencies are injected lazily through
 * Koin and are resolved on first use.
 */
package com.global.playbar.data

import com.global.core.IResourceProvider
import com.global.core.schedule.utils.EpisodeUtils
import com.global.corecontracts.share.IShareContent
import com.global.guacamole.network.rx2.IConnectivityObservable
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.utils.DateUtils
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.guacamole.utils.time.TimeUtils
import com.global.playbar.R
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.util.Date
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CatchUpPlaybarData(
    override val streamIdentifier: GenericStreamIdentifier<CatchUpStreamModel>,
    private val timeUtils: TimeUtils,
) : PlaybarDataInteractor<GenericStreamIdentifier<CatchUpStreamModel>>, KoinComponent {

    companion object {
        /**
         * Date pattern of full weekday name, unpadded day of month and full month name.
         */
        const val PLAYBAR_DATE_FORMAT = "EEEE d MMMM"
        const val ANALYTICS_NAME = "catch_up"
        const val ANALYTICS_SHOW_TITLE = "show_title"
        const val ANALYTICS_BRAND = "brand"
    }

    private val streamObservable: IStreamObservable by inject()
    private val connectivityObservable: IConnectivityObservable by inject()
    private val resources: IResourceProvider by inject()

    override val controls: PlaybarControls = PlaybarControls(
        canSeek = true,
        canPause = true,
    )

    /**
     * Read once at construction, so analytics, the id and the header stay fixed to this
     * identifier's model.
     */
    private val streamModel = streamIdentifier.streamModel

    /**
     * Each access builds a new chain. combineLatest emits only after both sources have emitted,
     * then again on every new episode or connectivity value. Any upstream error is replaced by
     * PlaybarMetadata.EMPTY, which ends the stream.
     */
    override val metadata: Observable<PlaybarMetadata> get() =
        Observables.combineLatest(
            getStreamModel(),
            connectivityObservable.internetConnectivityWithStartObservable()
        ) { episode, state -> episode.mapToPlaybarMetadata(state) }
            .onErrorReturn { PlaybarMetadata.EMPTY }

    override val playbackOrigin: Observable<AudioPlaybackOrigin>
        get() = getStreamModel().map {
            it.audioPlaybackOrigin
        }

    /**
     * Brand title null gives an empty map. Otherwise both the show title and the brand are sent,
     * so the show title is never sent on its own.
     */
    override val analyticsExtras: Map<String, String> get() {
        val brandTitle = streamModel.data.brandTitle
        return brandTitle?.let {
            mapOf(
                ANALYTICS_SHOW_TITLE to streamModel.data.showTitle,
                ANALYTICS_BRAND to brandTitle
            )
        } ?: emptyMap()
    }

    override val analyticsName: String get() = ANALYTICS_NAME

    override val streamUniversalId: String get() = streamModel.data.id

    private fun CatchUpStreamModel.mapToPlaybarMetadata(
        state: Boolean
    ): PlaybarMetadata {
        // The URL is computed inside the lambda, using the connectivity state captured for this
        // emission.
        val imageUrl = IImageUrl { loadBiggerImage(data.imageUrl, state) }
        val subtitle = DateUtils.formatDateWithDayOrdinalIndicator(
            data.startDate, PLAYBAR_DATE_FORMAT
        )
        return PlaybarMetadata(
            title = data.title,
            subtitle2 = DateUtils.formatTimeRange12Hr(data.startDate, data.endDate),
            subtitle = subtitle,
            header = getHeaderName(),
            nowPlayingData = NowPlayingData(background = imageUrl),
            shareData = getShareData(this, imageUrl, subtitle),
        )
    }

    // Requests a higher resolution image only while connected
    private fun loadBiggerImage(
        image: String,
        state: Boolean
    ): String =
        if (state) image.replace("h=300", "h=600") else image

    /**
     * Passes the brand as the format argument of the branded string, or falls back to the no-brand
     * string when the brand is null.
     */
    private fun getHeaderName(): String {
        val brandTitle = streamModel.data.brandTitle
        return if (brandTitle != null) {
            resources.getString(R.string.expanded_playbar_header_catch_up, brandTitle)
        } else {
            resources.getString(R.string.expanded_playbar_header_catch_up_no_brand)
        }
    }

    /**
     * The filter keeps only CATCH_UP statuses, so the distinctUntilChanged key is the same for
     * every item. As a result, only the first catch-up status reaches map.
     */
    private fun getStreamModel(): Observable<CatchUpStreamModel> =
        streamObservable.onStreamStatusChanged().toRx2Observable()
            .filter { it.streamIdentifier.streamType == StreamType.CATCH_UP }
            .distinctUntilChanged { episode -> episode.streamIdentifier.streamType }
            .map { episode ->
                GenericStreamIdentifier.getModel<CatchUpStreamModel>(episode.streamIdentifier)
            }

    private fun getShareData(
        catchUpModel: CatchUpStreamModel,
        imageUrl: IImageUrl,
        subtitle: String
    ): IShareContent.ShareData {
        // Expiry is derived from the episode end date and rendered as human-readable text measured
        // from the current time, so the text varies with when the metadata is emitted.
        val expiry = timeUtils.toHumanReadableDateDifference(
            Date(),
            EpisodeUtils.getExpiry(catchUpModel.data.endDate)
        )
        // The arguments are positional, so their order must match the constructor of
        // OnDemandContentShareData.
        return IShareContent.OnDemandContentShareData(
            catchUpModel.data.id,
            catchUpModel.data.showId,
            StreamType.CATCH_UP,
            catchUpModel.data.universalLink,
            imageUrl,
            null,
            catchUpModel.data.showTitle,
            subtitle,
            expiry,
        )
    }
}
