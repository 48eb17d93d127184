/*
 * Player data for a live station stream, with its collaborators injected lazily through Koin. Show
 * updates from the now-playing use case feed both the metadata and the restart check, and record
 * the latest show in currentShow. Metadata combines the show, share data and the MyRadio flag into
 * one PlaybarMetadata on every change.
 */
package com.global.playbar.data

import com.global.brandhub.nowplaying.NowPlayingShowUseCase
import com.global.corecontracts.nowplaying.INowPlayingInteractor
import com.global.corecontracts.share.IShareContent
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.nowplaying.Show
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.myradio.injection.MyRadioParameterProvider
import com.global.playbar.expanded.ExpandedPlaybarState
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The expanded player on a brand's live station: the show on air, which can be restarted when it
 * has a restart stream, and the skip to MyRadio where the brand offers it.
 */
class LivePlaybarData(override val streamIdentifier: LiveStreamIdentifier) :
    PlaybarDataInteractor<LiveStreamIdentifier>,
    RestartablePlaybarData,
    KoinComponent {

    /**
     * Reported through analyticsName.
     */
    companion object {
        const val ANALYTICS_NAME = "live"
    }

    /**
     * Resolved from Koin on first access, not at construction.
     */
    private val nowPlayingShow: NowPlayingShowUseCase by inject()
    private val nowPlayingInteractor: INowPlayingInteractor by inject()
    private val myRadioParameterProvider: MyRadioParameterProvider by inject()
    private val featureFlagProvider: FeatureFlagProvider by inject()

    /**
     * Read through to the identifier each time, never cached.
     */
    val brand: BrandData
        get() = streamIdentifier.brand

    /** The show on air, as the metadata last reported it; null before the first. */
    @Volatile
    var currentShow: Show? = null
        /**
         * Written only by the shows stream; Volatile so readers on other threads see the latest
         * show.
         */
        private set

    /**
     * Each access builds a new subscription, so metadata and canRestart each update currentShow on
     * their own.
     */
    private val shows: Observable<Show>
        get() = nowPlayingShow(brand).toRx2Observable().doOnNext { currentShow = it }

    /**
     * Fixed for live: the live label, cast and HD, with the skip action.
     */
    override val controls = PlaybarControls(
        hasLiveLabel = true,
        canCast = true,
        hasHD = true,
        actionType = PlaybarActionType.SKIP,
    )

    /**
     * Emits only after all three sources have emitted, then again on any change. The share data is
     * destructured into its URL and logo, and MyRadio both enables and shows the skip.
     */
    override val metadata: Observable<PlaybarMetadata>
        get() = Observables.combineLatest(
            shows,
            nowPlayingInteractor.getShareDataObservable(brand.id).toRx2Observable(),
            myRadioParameterProvider.getEnabledObservable(brand).toRx2Observable(),
        ) { show, (shareUrl, logo), myRadioEnabled ->
            PlaybarMetadata(
                title = show.name,
                subtitle = show.schedule.orEmpty(),
                header = brand.title,
                nowPlayingData = NowPlayingData(
                    title = show.name,
                    subtitle = brand.title,
                    background = IImageUrl { show.artworkUrl },
                    isSkippable = myRadioEnabled,
                    skipVisibility = myRadioEnabled,
                ),
                shareUrl = shareUrl,
                defaultLogo = IImageUrl { logo },
                canRestart = show.isRestartable(),
                shareData = IShareContent.LiveContentShareData(
                    itemId = brand.universalId,
                    streamType = StreamType.LIVE,
                    href = shareUrl,
                    imageUrl = IImageUrl { logo },
                    title = brand.title,
                    subtitle = show.name,
                ),
            )
        }

    /**
     * Live playback always reports a remote origin.
     */
    override val playbackOrigin: Observable<AudioPlaybackOrigin>
        get() = Observable.just(AudioPlaybackOrigin.REMOTE)

    /**
     * Tags analytics with the station's title.
     */
    override val analyticsExtras: Map<String, String>
        get() = mapOf("station" to brand.title)

    override val analyticsName: String
        get() = ANALYTICS_NAME

    /**
     * The brand's universal id, not the stream identifier.
     */
    override val streamUniversalId: String
        get() = brand.universalId

    /**
     * Playing or buffering shows Live, so a stall still reads as live; any other state shows On
     * Air.
     */
    override fun getLabelStatus(state: StreamStatus.State): ExpandedPlaybarState.StatusLabelState =
        when (state) {
            StreamStatus.State.PLAYING, StreamStatus.State.BUFFERING -> ExpandedPlaybarState.StatusLabelState.Live
            else -> ExpandedPlaybarState.StatusLabelState.OnAir
        }

    /** Live restart needs the feature and a show on air with a restart stream. */
    override fun canRestart(): Observable<Boolean> =
        Observables.combineLatest(
            featureFlagProvider.observeState(Feature.BACK_TO_START).toRx2Observable(),
            shows,
        ) { enabled, show -> enabled && show.isRestartable() }

    /**
     * Either restart URL, SD or HD, is enough.
     */
    private fun Show.isRestartable() = liveRestartUrlSd != null || liveRestartUrlHd != null
}
