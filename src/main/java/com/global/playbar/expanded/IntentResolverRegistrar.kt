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
     * The builder passed in is ignored; resolvers are written straight into
     * core.intentResolverMap, keyed by the concrete intent class. A new ExpandedPlaybarIntent
     * subclass needs its own entry here.
     */
    override fun invoke(intentsBuilder: MviCore.IntentsBuilder) {
        // Each resolver wraps the Resolve object of the same name, so the intent key, the resolver
        // and the Resolve object must be changed together.
        core.intentResolverMap
            .put(ExpandedPlaybarIntent.InitialIntent::class, InitialIntentResolver(ResolveInitialIntent))
        core.intentResolverMap
            .put(ExpandedPlaybarIntent.CollapseButtonClicked::class, CollapseButtonClickedResolver(ResolveCollapseButtonClicked))
        core.intentResolverMap
            .put(ExpandedPlaybarIntent.PlayClicked::class, PlayClickedResolver(ResolvePlayClicked))
        core.intentResolverMap
            .put(ExpandedPlaybarIntent.SeekForwardClicked::class, SeekForwardClickedResolver(ResolveSeekForwardClicked))
        core.intentResolverMap
            .put(ExpandedPlaybarIntent.SeekBackwardClicked::class, SeekBackwardClickedResolver(ResolveSeekBackwardClicked))
        core.intentResolverMap
            .put(ExpandedPlaybarIntent.SleepTimerClicked::class, SleepTimerClickedResolver(ResolveSleepTimerClicked))
        // The intent is spelled HDButtonClicked, while the resolver and Resolve object use Hd
        // casing.
        core.intentResolverMap
            .put(ExpandedPlaybarIntent.HDButtonClicked::class, HdButtonClickedResolver((ResolveHdButtonClicked)))
        core.intentResolverMap
            .put(ExpandedPlaybarIntent.SliderChanged::class, SliderChangedResolver(ResolveSliderChanged))
        core.intentResolverMap
            .put(ExpandedPlaybarIntent.SliderComplete::class, SliderCompleteResolver(ResolveSliderComplete))
        core.intentResolverMap
            .put(ExpandedPlaybarIntent.SkipTrackClicked::class, SkipTrackClickedResolver(ResolveSkipTrackClicked))
        core.intentResolverMap
            .put(ExpandedPlaybarIntent.ActionButtonClicked::class, ActionButtonClickedResolver(ResolveActionButtonClicked))
        core.intentResolverMap
            .put(ExpandedPlaybarIntent.SignInGateOpened::class, SignInGateOpenedResolver(ResolveSignInGateOpened))
        core.intentResolverMap
            .put(ExpandedPlaybarIntent.CastButtonClicked::class, CastButtonClickedResolver(ResolveCastButtonClicked))
        core.intentResolverMap
            .put(ExpandedPlaybarIntent.LiveRestartClicked::class, LiveRestartClickedResolver(ResolveLiveRestartClicked))
        core.intentResolverMap
            .put(ExpandedPlaybarIntent.PlaybackSpeedSelected::class, PlaybackSpeedSelectedResolver(ResolvePlaybackSpeedSelected))
        core.intentResolverMap
            .put(ExpandedPlaybarIntent.BackToLiveClicked::class, BackToLiveClickedResolver(ResolveBackToLiveClicked))
    }
}
