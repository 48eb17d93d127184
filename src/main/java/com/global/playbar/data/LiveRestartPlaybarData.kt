/*
 * Builds the playbar state for a restarted live show: fixed controls, analytics values, a
 * status-label mapping and an Rx2 stream of PlaybarMetadata. The metadata getter first checks the
 * brand, then follows the HLS migration flag and switches between two combineLatest pipelines, one
 * of which also carries the tracklist and an HD flag. Both pipelines end in mapToPlaybarMetadata,
 * which picks titles, background art, header text and share data. Services come from Koin through
 * inject(), which resolves each one lazily on first use, and every Rx3 or Flow source is turned
 * into an Rx2 Observable before it is combined.
 */
package com.global.playbar.data

import com.global.core.IResourceProvider
import com.global.corecontracts.ITracklistObservableFactory
import com.global.corecontracts.nowplaying.INowPlayingInteractor
import com.global.corecontracts.share.IShareContent
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.annotations.ExcludeFromCoverageReport
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.nowplaying.Show
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.playback.tracks.models.Tracklist
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.logger.api.android_logger.Logger
import com.global.myradio.injection.MyRadioParameterProvider
import com.global.playbar.R
import com.global.playbar.expanded.ExpandedPlaybarState
import com.sylerio.audioservice.util.IsHdEnabledUseCase
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LiveRestartPlaybarData(override val streamIdentifier: LiveRestartStreamIdentifier) :
    PlaybarDataInteractor<LiveRestartStreamIdentifier>,
    RestartablePlaybarData,
    KoinComponent {

    companion object {
        const val ANALYTICS_NAME = "live_restart"
        private val LOG = Logger.FACTORY.create(LiveRestartPlaybarData::class.java)
    }

    private val nowPlayingInteractor: INowPlayingInteractor by inject()
    private val tracklistObservables: ITracklistObservableFactory by inject()
    private val myRadioParameterProvider: MyRadioParameterProvider by inject()
    private val featureFlagProvider: FeatureFlagProvider by inject()
    private val isHdEnabledUseCase: IsHdEnabledUseCase by inject()
    private val resources: IResourceProvider by inject()

    /**
     * Read once, on the first header build, and then kept for the life of this object, so a later
     * change to this flag is not seen here, unlike the observed flags; NONE skips locking, so the
     * first read on two threads at once may run the check twice.
     */
    private val isRedesignToggleEnabled: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        featureFlagProvider.isEnabled(Feature.REDESIGNED_HOME_HUB_PAGE)
    }

    override val controls = PlaybarControls(
        canSeek = true,
        canPause = true,
        canCast = true,
        hasHD = true,
        actionType = PlaybarActionType.SKIP,
    )

    /**
     * Each read of this getter builds a new pipeline, so every subscriber gets its own upstream
     * subscriptions.
     */
    override val metadata: Observable<PlaybarMetadata> get() {
        // Without a brand, a single EMPTY value is emitted and the stream completes.
        if (brand != null) {
            // switchMap drops the running pipeline on each flag emission and subscribes to the
            // other, so toggling the flag from true to false replaces the HLS sources with the DAX
            // ones.
            return isHlsMigrationFeatureFlagEnabled()
                .switchMap { enabled ->
                    if (enabled) {
                        prepareHlsDataForPlaybar()
                    } else {
                        prepareDaxDataForPlaybar()
                    }
                }
        } else {
            LOG.w("Brand is currently required for back to start playbar data.")
            return Observable.just(PlaybarMetadata.EMPTY)
        }
    }

    private fun prepareDaxDataForPlaybar(): Observable<PlaybarMetadata> {
        // combineLatest emits nothing until both sources have emitted, then emits again on each
        // change; the pair's first element goes to shareUrl and its second to defaultLogo.
        return Observables.combineLatest(
            getShareDataObservable(streamId),
            getMyRadioEnabledObservable(brand),
        ) { (title, url), myRadioEnabled ->
            mapToPlaybarMetadata(
                trackList = null,
                show = streamIdentifier.restartedShow,
                shareUrl = title,
                defaultLogo = url,
                brand = brand,
                skipEnabled = myRadioEnabled,
                isHdToggleEnabled = false,
            )
        }.doOnError { e ->
            LOG.e("getMetadata was failed due to: $e")
        }.onErrorReturn { PlaybarMetadata.EMPTY }
    }

    private fun prepareHlsDataForPlaybar(): Observable<PlaybarMetadata> {
        // Emits only once all four sources have emitted, so a tracklist or HD flag that never
        // emits holds back all metadata on this path.
        return Observables.combineLatest(
            getShareDataObservable(streamId),
            getMyRadioEnabledObservable(brand),
            getTracklistObservable(brand),
            isHdToggleEnabled(),
        ) { (title, url), myRadioEnabled, tracklist, isHdToggleEnabled ->
            mapToPlaybarMetadata(
                trackList = tracklist,
                show = streamIdentifier.restartedShow,
                shareUrl = title,
                defaultLogo = url,
                brand = brand,
                skipEnabled = myRadioEnabled,
                isHdToggleEnabled = isHdToggleEnabled,
            )
        }.doOnError { e ->
            LOG.e("getMetadata was failed due to: $e")
        }.onErrorReturn { PlaybarMetadata.EMPTY }
    }

    override val playbackOrigin: Observable<AudioPlaybackOrigin>
        get() = Observable.just(AudioPlaybackOrigin.REMOTE)

    override val analyticsName: String get() = ANALYTICS_NAME

    override val analyticsExtras: Map<String, String>
        get() = emptyMap()

    @ExcludeFromCoverageReport
    override val streamUniversalId: String get() = currentShowId

    override fun getLabelStatus(state: StreamStatus.State): ExpandedPlaybarState.StatusLabelState {
        return when (state) {
            // BUFFERING, PAUSED and PLAYING all show Replay; any other state hides the label.
            StreamStatus.State.BUFFERING,
            StreamStatus.State.PAUSED,
            StreamStatus.State.PLAYING -> ExpandedPlaybarState.StatusLabelState.Replay
            else -> ExpandedPlaybarState.StatusLabelState.Gone
        }
    }

    @ExcludeFromCoverageReport
    override fun canRestart(): Observable<Boolean> = Observable.just(true)

    private fun getShareDataObservable(stationId: Int): Observable<Pair<String, String>> {
        // stationId is the value derived from the stream identifier, not the brand id.
        return nowPlayingInteractor.getShareDataObservable(stationId).toRx2Observable()
    }

    private fun getMyRadioEnabledObservable(brand: BrandData): Observable<Boolean> {
        return myRadioParameterProvider.getEnabledObservable(brand).toRx2Observable()
    }

    private fun getTracklistObservable(brandData: BrandData): Observable<Tracklist> {
        // The live-restart tracklist is bridged from RxJava 3 to RxJava 2 so that it can be
        // combined with the other Rx2 sources.
        return RxJavaBridge.toV2Observable(
            tracklistObservables.getLiveRestartTracklistObservable(brandData).tracklist
        )
    }

    private fun isHlsMigrationFeatureFlagEnabled(): Observable<Boolean> {
        // Observed rather than read once, so flipping this flag while subscribed switches the
        // pipeline in the metadata getter.
        return featureFlagProvider.observeState(Feature.LIVE_RESTART_HLS_MIGRATION).toRx2Observable()
    }

    private fun isHdToggleEnabled(): Observable<Boolean> {
        // Only the HLS path uses this flag; it still needs isHdEnabledUseCase to be true for the
        // brand before the header shows HD.
        return featureFlagProvider.observeState(Feature.LIVE_RESTART_HD_HLS_MIGRATION).toRx2Observable()
    }

    private fun mapToPlaybarMetadata(
        trackList: Tracklist?,
        show: Show,
        shareUrl: String,
        defaultLogo: String,
        brand: BrandData,
        skipEnabled: Boolean,
        isHdToggleEnabled: Boolean,
    ): PlaybarMetadata {
        // The same wrapped logo is used as defaultLogo and as the share image.
        val imageUrl = IImageUrl { defaultLogo }

        // The background tries the current track image first, then the show artwork, then EMPTY;
        // for example, with no tracklist and artwork url "a", the background is IImageUrl { "a" }.
        return PlaybarMetadata(
            title = show.name.orEmpty(),
            subtitle = show.schedule.orEmpty(),
            nowPlayingData = NowPlayingData(
                title = trackList?.currentTrack?.title.orEmpty(),
                subtitle = trackList?.currentTrack?.artist.orEmpty(),
                background = trackList?.currentTrack?.imageUrl
                    ?: show.artworkUrl?.let { url -> IImageUrl { url } }
                    ?: IImageUrl.EMPTY,
                isSkippable = skipEnabled,
                skipVisibility = skipEnabled,
            ),
            header = getHeaderName(brand, isHdToggleEnabled),
            shareUrl = shareUrl,
            defaultLogo = imageUrl,
            canRestart = true,
            shareData = getShareData(shareUrl, imageUrl, brand.title),
        )
    }

    private fun getHeaderName(brand: BrandData, isHdToggleEnabled: Boolean) =
        brand.title.let { brandTitle ->
            val isBrandSpecificHdEnabled = isHdEnabledUseCase(brand.id) && isHdToggleEnabled
            // The redesign flag selects only the string family; the four cases below are the same
            // in both branches.
            if (!isRedesignToggleEnabled) {
                when {
                    // The title counts as missing when it is blank, so a title of spaces only gets
                    // a no_brand string.
                    brandTitle.isNotBlank() && !isBrandSpecificHdEnabled -> resources.getString(
                        R.string.expanded_playbar_header_live_restart, brandTitle
                    )

                    brandTitle.isNotBlank() && isBrandSpecificHdEnabled -> resources.getString(
                        R.string.expanded_playbar_header_live_restart_hd, brandTitle
                    )

                    // With a blank title and HD off, neither case matches, so the else branch
                    // gives the plain no_brand header.
                    brandTitle.isBlank() && isBrandSpecificHdEnabled -> resources.getString(
                        R.string.expanded_playbar_header_live_restart_hd_no_brand
                    )

                    else -> resources.getString(R.string.expanded_playbar_header_live_restart_no_brand)
                }
            } else {
                // Example: title "Foo", the use case true for this brand id, and the HD flag false
                // gives the redesigned non-HD header formatted with "Foo".
                when {
                    brandTitle.isNotBlank() && !isBrandSpecificHdEnabled -> resources.getString(
                        R.string.redesigned_expanded_playbar_header_live_restart, brandTitle
                    )

                    brandTitle.isNotBlank() && isBrandSpecificHdEnabled -> resources.getString(
                        R.string.redesigned_expanded_playbar_header_live_restart_hd, brandTitle
                    )

                    brandTitle.isBlank() && isBrandSpecificHdEnabled -> resources.getString(
                        R.string.redesigned_expanded_playbar_header_live_restart_hd_no_brand
                    )

                    else -> resources.getString(R.string.redesigned_expanded_playbar_header_live_restart_no_brand)
                }
            }
        }

    /**
     * headerName receives the brand title, not the built header text; it is the share title, and
     * the stream's universal id is the shared item.
     */
    private fun getShareData(
        shareUrl: String, url: IImageUrl, headerName: String,
    ) = IShareContent.LiveContentShareData(
        itemId = streamIdentifier.id.universalId,
        streamType = StreamType.LIVE_RESTART,
        href = shareUrl,
        imageUrl = url,
        title = headerName,
    )

    /**
     * These initializers run after the ones above them, but they are read only inside getters and
     * methods, which are not run during construction.
     */
    private val streamId = LiveRestartStreamIdentifier.getStationId(streamIdentifier)
    private val brand = streamIdentifier.brand
    /**
     * Public, and also returned as streamUniversalId; it is the restarted show's universal id, not
     * the id of the stream identifier used for sharing.
     */
    val currentShowId = streamIdentifier.restartedShow.universalId
}
