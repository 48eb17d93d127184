/*
 * Describes a MyRadio stream to the expanded player: skipping and pausing are allowed, and the
 * action button is BACK_TO_LIVE. Metadata follows the brand's localization details, turned from an
 * RxJava 3 stream into an RxJava 2 one. An empty MyRadio name falls back to the brand title for
 * the title, while the now-playing title keeps the raw name. Playback origin is always REMOTE, and
 * analytics carry the brand title and station id.
 */
package com.global.playbar.data

import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.BrandData
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.guacamole.utils.rx3.toRx2Observable
import io.reactivex.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The expanded player on a brand's MyRadio: tracks can be skipped, and the action button goes
 * back to the live station.
 */
class MyRadioPlaybarData(override val streamIdentifier: MyRadioStreamIdentifier) :
    PlaybarDataInteractor<MyRadioStreamIdentifier>,
    KoinComponent {

    companion object {
        const val ANALYTICS_NAME = "my_radio"
    }

    /**
     * Resolved lazily through Koin on first use, so Koin must be started before metadata is first
     * read.
     */
    private val localizationModel: ILocalizationModel by inject()

    private val brand: BrandData
        get() = streamIdentifier.brand

    override val controls = PlaybarControls(
        canSkipTrack = true,
        canPause = true,
        actionType = PlaybarActionType.BACK_TO_LIVE,
    )

    /** The brand's MyRadio name, as its localization names it, under the brand's title. */
    override val metadata: Observable<PlaybarMetadata>
        get() = localizationModel.getDetailsObservable(brand).toRx2Observable()
            .map { details ->
                PlaybarMetadata(
                    title = details.features.myRadio.name.ifEmpty { brand.title },
                    header = brand.title,
                    nowPlayingData = NowPlayingData(title = details.features.myRadio.name, subtitle = brand.title),
                )
            }

    /**
     * Emits REMOTE once and completes; MetadataConnectivityHandler treats a non-LOCAL origin as
     * needing a connection, so this stream counts as offline when connectivity drops.
     */
    override val playbackOrigin: Observable<AudioPlaybackOrigin>
        get() = Observable.just(AudioPlaybackOrigin.REMOTE)

    /**
     * The station id goes in as text, so station 42 is sent as "42".
     */
    override val analyticsExtras: Map<String, String>
        get() = mapOf("station" to brand.title, "station_id" to streamIdentifier.stationId.toString())

    override val analyticsName: String
        get() = ANALYTICS_NAME

    override val streamUniversalId: String
        get() = brand.universalId
}
