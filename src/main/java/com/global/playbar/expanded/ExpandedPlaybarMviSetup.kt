/*
 * Wires the expanded playbar's MVI core and provides helpers shared by its processors. When a
 * setup instance is called with the core, it first calls create on the data factory with the
 * initial stream identifier, then registers intent resolvers, then attaches a long chain of Rx
 * processors and one sequential reducer. Every processor is built from the same constructor
 * collaborators, such as the stream interactor, data factory, message bus and schedulers. The
 * top-level functions read playbar data for analytics, post snackbar messages through the message
 * bus, and start playback of a stream, emitting a live-restart reducer once that stream type is
 * playing.
 */
package com.global.playbar.expanded

import com.global.cast.api.CastSessionInteractor
import com.global.core.IResourceProvider
import com.global.corecontracts.playback.PlaybackAnalytics
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.messages.ConfirmationMessage
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.messages.StyledConfirmationMessage
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.playback.streams.StreamInfo
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.guacamole.utils.time.TimeUtils
import com.global.playbar.PlaybarAnalytics
import com.global.playbar.R
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.expanded.ExpandedPlaybarPresenter.Companion.LIVE_RESTART_SNACKBAR_DURATION
import com.global.playbar.expanded.ExpandedPlaybarPresenter.Companion.LIVE_RESUMED_SNACKBAR_DURATION
import com.global.playbar.playback.MediaStreamInteractor

import io.reactivex.Observable

/**
 * Implements a function type from the core to Unit, so setup runs by calling the instance with the
 * core. Each call constructs new processor instances over the collaborators held here.
 */
internal class ExpandedPlaybarMviSetup(
    private val playbarDataFactory: PlaybarDataFactory,
    private val initialStreamIdentifier: StreamIdentifier<*>,
    private val timeUtils: TimeUtils,
    private val stream: MediaStreamInteractor,
    private val schedulers: SchedulerProvider,
    private val playbarStreamIdentifierProvider: PlaybarStreamIdentifierProvider,
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider,
    private val featureFlagProvider: FeatureFlagProvider,
    private val analytics: PlaybarAnalytics,
    private val getCurrentPlaybackSpeedUseCase: GetCurrentPlaybackSpeedUseCase,
    private val castSessionInteractor: CastSessionInteractor,
    private val playbackAnalytics: PlaybackAnalytics,
    private val changePlaybackSpeedUseCase: ChangePlaybackSpeedUseCase,
) : (MviCore<ExpandedPlaybarState, ExpandedPlaybarIntent, ExpandedPlaybarAction>) -> Unit {
    override fun invoke(
        playbarCore: MviCore<ExpandedPlaybarState, ExpandedPlaybarIntent, ExpandedPlaybarAction>,
    ) {
        // The result of create is discarded. The call runs before any processor is constructed, so
        // every processor given playbarDataFactory receives it after create has been called with
        // initialStreamIdentifier and timeUtils.
        playbarDataFactory.create(initialStreamIdentifier, timeUtils)

        // Resolvers are registered through a registrar that wraps this same core, before any
        // processor is attached.
        playbarCore.registerIntentResolvers(
            IntentResolverRegistrar(playbarCore),
        )

        // Some processors are passed as a bound invoke reference and others as the object itself.
        // Both forms go to the same applyRxProcessor call.
        playbarCore.applyRxProcessor(
            UpdatePlaybarDataEffect(
                stream,
                schedulers,
                playbarDataFactory,
                timeUtils,
            )::invoke,
        )

        playbarCore.applyRxProcessor(
            ResumeLiveHandler(
                playbarStreamIdentifierProvider,
                messageBus,
                resourceProvider,
                stream,
                schedulers,
            ),
        )

        // Unlike the other processors, this effect also receives playbarCore itself, so it can
        // reach the core directly as well as through the processor chain.
        playbarCore.applyRxProcessor(
            RestartLiveEffect(
                stream,
                playbarDataFactory,
                schedulers,
                messageBus,
                resourceProvider,
                playbarCore,
                playbarStreamIdentifierProvider,
            ),
        )

        playbarCore.applyRxProcessor(
            ControlButtonsStateEffect(
                playbarDataFactory,
                schedulers,
                stream,
                featureFlagProvider,
            ),
        )

        playbarCore.applyRxProcessor(
            MetadataActionProcessor(
                playbarDataFactory,
                schedulers,
                analytics,
                stream,
                messageBus,
                resourceProvider,
            ),
        )

        playbarCore.applyRxProcessor(
            SeekInfoProcessor(
                playbarDataFactory,
                featureFlagProvider,
                schedulers,
                stream,
            ),
        )

        playbarCore.applyRxProcessor(
            SleepTimerProcessor(
                stream,
                schedulers,
            ),
        )

        playbarCore.applyRxProcessor(
            RestartAvailabilityProcessor(
                playbarDataFactory,
                schedulers,
            ),
        )

        playbarCore.applyRxProcessor(
            GetMetadataEffect(
                playbarDataFactory,
                schedulers,
                featureFlagProvider,
                stream,
            ),
        )

        playbarCore.applyRxProcessor(
            ExpandedPlaybarMetadataHandler(
                playbarDataFactory,
                featureFlagProvider,
                schedulers,
                getCurrentPlaybackSpeedUseCase,
            ),
        )

        playbarCore.applyRxProcessor(
            PlayActionHandler(
                playbarDataFactory,
                schedulers,
                stream,
                castSessionInteractor,
                playbarStreamIdentifierProvider,
                timeUtils,
                analytics,
                messageBus,
                resourceProvider,
            ),
        )

        playbarCore.applyRxProcessor(
            SeekForwardEffect(
                analytics,
                playbarDataFactory,
                stream,
            ),
        )

        playbarCore.applyRxProcessor(
            SkipTrackActionHandler(
                analytics,
                playbarDataFactory,
                stream,
            ),
        )

        playbarCore.applyRxProcessor(
            SeekBackwardEffect(
                playbarDataFactory,
                schedulers,
                playbarStreamIdentifierProvider,
                analytics,
                stream,
                messageBus,
                resourceProvider,
            ),
        )

        playbarCore.applyRxProcessor(
            UpdateSeekValuesEffect(
                stream,
                playbarDataFactory,
                schedulers,
            ),
        )

        playbarCore.applyRxProcessor(
            InvokeButtonEffect(
                playbarDataFactory,
                stream,
                analytics,
                playbackAnalytics,
            ),
        )

        // This is the only processor attached with applySequentialProcessor rather than
        // applyRxProcessor. The object is passed as is, with no constructor arguments.
        playbarCore.applySequentialProcessor(
            ResetSignInGateReducer,
        )

        // Takes the same collaborators as SeekBackwardEffect, including the message bus and
        // resource provider, which lets it post messages such as those defined below.
        playbarCore.applyRxProcessor(
            UpdateStreamProgressEffect(
                stream,
                playbarDataFactory,
                schedulers,
                playbarStreamIdentifierProvider,
                analytics,
                messageBus,
                resourceProvider,
            )::invoke,
        )

        playbarCore.applyRxProcessor(
            ClosePlaybarHandler(
                analytics,
                playbarDataFactory,
            ),
        )

        playbarCore.applyRxProcessor(
            ToggleHDEffect(
                stream,
                playbarDataFactory,
                analytics,
                messageBus,
                resourceProvider,
            )::invoke,
        )

        playbarCore.applyRxProcessor(
            PlaybackSpeedUpdater(
                playbarDataFactory,
                changePlaybackSpeedUseCase,
                analytics,
            ),
        )

        playbarCore.applyRxProcessor(
            SleepTimerEffect(
                analytics,
                playbarDataFactory,
            )::invoke,
        )

        playbarCore.applyRxProcessor(
            CastHandler(
                analytics,
                playbarDataFactory,
                messageBus,
                resourceProvider,
            ),
        )
    }
}

/**
 * Nothing happens until the result is subscribed. take(1) means analyticsCall runs once, with the
 * name and extras of the first playbar data emitted, and the stream then completes with a single
 * Unit. If playbarData never emits, the callback never runs.
 */
internal fun applyAnalyticsData(
    playbarDataFactory: PlaybarDataFactory,
    analyticsCall: (assetIdentifier: String, extras: Map<String, String>) -> Unit,
): Observable<Unit> =
    playbarDataFactory.playbarData()
        .take(1)
        .map { playbarData ->
            analyticsCall(playbarData.analyticsName, playbarData.analyticsExtras)
        }

internal fun showCanNotCastReplayMessage(
    messageBus: IMessageBus,
    resourceProvider: IResourceProvider,
) {
    messageBus.postMessage(
        ConfirmationMessage(resourceProvider.getString(R.string.can_not_cast_replay_message)),
    )
}

/**
 * The title is a fixed literal while the subtitle comes from resources. Only the subtitle follows
 * the device language.
 */
internal fun showNoInternetConnectionMessage(
    messageBus: IMessageBus,
    resourceProvider: IResourceProvider,
) {
    messageBus.postMessage(
        ErrorMessage(
            "No internet connection",
            subtitle = resourceProvider.getString(R.string.expanded_playbar_error_snackbar),
        ),
    )
}

/**
 * isHd chooses both strings from the same pair. For example, true posts the on title with the on
 * subtitle, and false posts the off title with the off subtitle, so the two are never mixed.
 */
internal fun openHDSnackBar(
    messageBus: IMessageBus,
    resourceProvider: IResourceProvider,
    isHd: Boolean,
) {
    messageBus.postMessage(
        ConfirmationMessage(
            title =
                resourceProvider.getString(
                    if
                        (isHd)
                        R.string.expanded_playbar_hd_on_snackbar_title
                    else
                        R.string.expanded_playbar_hd_off_snackbar_title,
                ),
            subtitle =
                resourceProvider.getString(
                    if
                        (isHd)
                        R.string.expanded_playbar_hd_on_snackbar_subtitle
                    else
                        R.string.expanded_playbar_hd_off_snackbar_subtitle,
                ),
        ),
    )
}

internal fun showNotLiveMessage(
    messageBus: IMessageBus,
    resourceProvider: IResourceProvider,
) {
    // Uses LIVE_RESTART_SNACKBAR_DURATION (6000), longer than the LIVE_RESUMED_SNACKBAR_DURATION
    // (4000) of the return-to-live message.
    messageBus.postMessage(
        StyledConfirmationMessage(
            title = resourceProvider.getString(R.string.expanded_playbar_live_stream_restarted_title),
            subtitle =
                resourceProvider.getString(
                    R.string.expanded_playbar_live_stream_restarted_message,
                ),
            duration = LIVE_RESTART_SNACKBAR_DURATION,
        ),
    )
}

/**
 * Posts a title-only message, unlike showNotLiveMessage, which also sets a subtitle.
 */
internal fun showReturnToLiveMessage(
    messageBus: IMessageBus,
    resourceProvider: IResourceProvider,
) {
    messageBus.postMessage(
        StyledConfirmationMessage(
            title = resourceProvider.getString(R.string.expanded_playbar_returned_to_live_title),
            duration = LIVE_RESUMED_SNACKBAR_DURATION,
        ),
    )
}

// Starts playback on subscription and emits a reducer once the requested stream type is playing.
internal fun handleUpdatedStreamIdentifier(
    stream: MediaStreamInteractor,
    schedulers: SchedulerProvider,
    streamInfo: StreamInfo<*>,
    seekToPosition: Int? = null,
    onStreamUpdated: () -> Unit = {},
): Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> {
    // play is called from doOnSubscribe, so playback starts only when the result is subscribed and
    // starts again on each new subscription. Because subscribeOn comes later in the chain, this
    // call runs on the background scheduler. A null seekToPosition stays null after the Long
    // conversion.
    return stream.onStreamStatusChanged().doOnSubscribe {
        stream.play(streamInfo, seekToPosition?.toLong())
    }.filter {
        it.state == StreamStatus.State.PLAYING &&
            it.streamIdentifier.streamType == streamInfo.streamIdentifier.streamType
    }
        .take(1)
        .map {
            // The reducer depends only on the requested stream type, not on the status that
            // matched.
            ExpandedPlaybarReducers.updateLiveRestartState(streamInfo.streamIdentifier.streamType)
        }.doOnComplete {
            // With take(1) this runs after the single emission. If onStreamStatusChanged completes
            // before any status matches, it also runs even though no reducer was emitted. It does
            // not run on error. Because it sits before observeOn, the callback is not moved to the
            // main scheduler.
            onStreamUpdated()
        }
        .subscribeOn(schedulers.background.toRx2Scheduler())
        .observeOn(schedulers.main.toRx2Scheduler())
}
