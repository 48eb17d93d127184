/*
 * Fills the MVI core's resolver table so each playbar intent class is routed to its action. Each
 * entry pairs an intent KClass with a resolver that accepts only that class, so a key and its
 * resolver must name the same intent type.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviCore
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.playbar.data.ui.PlaybarState

class RegisterIntentResolvers(private val mviCore: MviCore<PlaybarState, PlaybarIntent, PlaybarAction>,
                              private val streamMultiplexer: IStreamMultiplexer) :
        (MviCore.IntentsBuilder) -> Unit {

    /**
     * The builder argument p1 is not used; all registration writes straight into
     * mviCore.intentResolverMap, so the mapping is in place once this returns.
     */
    override fun invoke(p1: MviCore.IntentsBuilder) {
        // The key must match the resolver's accepted type; a mismatched key would make that
        // resolver throw for every intent routed to it.
        mviCore.intentResolverMap[PlaybarIntent.Init::class] = InitResolver(InitHandler)
        mviCore.intentResolverMap[PlaybarIntent.OnErrorHappens::class] = ErrorHappensResolver(ErrorHappensHandler)
        mviCore.intentResolverMap[PlaybarIntent.OnLoadingStateChanged::class] = LoadingStateChangedResolver(LoadingStateChangedHandler)
        mviCore.intentResolverMap[PlaybarIntent.OnProgressUpdated::class] = ProgressUpdatedResolver(ProgressUpdatedHandler)
        mviCore.intentResolverMap[PlaybarIntent.OnTitleUpdated::class] = TitleUpdatedResolver(TitleUpdatedHandler)
        mviCore.intentResolverMap[PlaybarIntent.OnSubtitleUpdated::class] = SubtitleUpdatedResolver(SubtitleUpdatedHandler)
        mviCore.intentResolverMap[PlaybarIntent.OnArtistImageUpdated::class] = ArtistImageUpdatedResolver(ArtistImageUpdatedHandler)
        mviCore.intentResolverMap[PlaybarIntent.OnSkipVisibilityChanged::class] = SkipVisibilityChangedResolver(SkipVisibilityChangedHandler)
        mviCore.intentResolverMap[PlaybarIntent.OnSkipEnabledChanged::class] = SkipEnabledChangedResolver(SkipEnabledChangedHandler)

        mviCore.intentResolverMap[PlaybarIntent.OnInternetConnectionStateChanged::class] = InternetConnectionStateChangedResolver(InternetConnectionStateChangedHandler)
        mviCore.intentResolverMap[PlaybarIntent.OnPlaybackButtonStateChanged::class] = PlaybackButtonStateChangedResolver(PlaybackButtonStateChangedHandler)
        // streamMultiplexer is used only here, passed to the back-to-live handler; every other
        // handler is referenced without arguments.
        mviCore.intentResolverMap[PlaybarIntent.OnBackToLiveVisibilityChanged::class] = BackToLiveVisibilityChangedResolver(BackToLiveVisibilityChangedHandler(streamMultiplexer))
    }

}
