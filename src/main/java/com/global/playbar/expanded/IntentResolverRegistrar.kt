package com.global.playbar.expanded

import com.global.guacamole.mvi.MviCore

/**
 * Registers a resolver on [core] for each intent of the expanded playbar.
 */
internal class IntentResolverRegistrar(
    private val core: MviCore<ExpandedPlaybarState,
            ExpandedPlaybarIntent,
            ExpandedPlaybarAction>
) : (MviCore.IntentsBuilder) -> Unit {

    /**
     * The builder passed in is ignored; each resolver goes into core.intentResolverMap through
     * core.resolver, keyed by the concrete intent class. A new ExpandedPlaybarIntent subclass
     * needs its own entry here.
     */
    override fun invoke(intentsBuilder: MviCore.IntentsBuilder) {
        // Each mapper is registered for the intent type it takes.
        core.resolver(GetMetadataActionMapper)
        core.resolver(ClosePlaybarActionMapper)
        core.resolver(PlayActionMapper)
        core.resolver(SeekForwardActionMapper)
        core.resolver(SeekBackwardActionMapper)
        core.resolver(SleepTimerActionMapper)
        core.resolver(ToggleHDActionMapper)
        core.resolver(UpdateSeekValuesMapper)
        core.resolver(UpdateStreamProgressMapper)
        core.resolver(SkipTrackActionMapper)
        core.resolver(InvokeButtonActionMapper)
        core.resolver(ResetSignInGateActionMapper)
        core.resolver(CastActionMapper)
        core.resolver(RestartLiveActionMapper)
        core.resolver(UpdatePlaybackSpeedMapper)
        core.resolver(ResumeLiveActionMapper)
    }
}
