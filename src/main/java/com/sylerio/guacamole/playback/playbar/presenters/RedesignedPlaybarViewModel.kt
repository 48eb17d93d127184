package com.sylerio.guacamole.playback.playbar.presenters

import com.global.core.IResourceProvider
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.mvi_lifecycle.BaseMviViewModel
import com.global.playbar.data.ui.PlaybarState

/**
 * PlaybarState.EMPTY and PlaybarIntent.Init are passed as the starting state and intent. Only the
 * back-to-live mapper needs a dependency, so streamMultiplexer is handed to it.
 */
class RedesignedPlaybarViewModel(
    resourceProvider: IResourceProvider,
    messageBus: IMessageBus,
    streamMultiplexer: IStreamMultiplexer
) : BaseMviViewModel<PlaybarState, PlaybarIntent, PlaybarAction>(
    PlaybarState.EMPTY,
    PlaybarIntent.Init,
    { _, _ ->
        listOf(
            InitIntentResolver(InitIntentToAction),
            ErrorHappensResolver(ErrorHappensToAction),
            LoadingStateChangedResolver(LoadingStateChangedToAction),
            ProgressUpdatedResolver(ProgressUpdatedToAction),
            TitleUpdatedResolver(TitleUpdatedToAction),
            SubtitleUpdatedResolver(SubtitleUpdatedToAction),
            ArtistImageUpdatedResolver(ArtistImageUpdatedToAction),
            SkipVisibilityChangedResolver(SkipVisibilityChangedToAction),
            SkipEnabledChangedResolver(SkipEnabledChangedToAction),
            InternetConnectionStateChangedResolver(InternetConnectionStateChangedToAction),
            PlaybackButtonStateChangedResolver(PlaybackButtonStateChangedToAction),
            BackToLiveVisibilityChangedResolver(BackToLiveVisibilityChangedToAction(streamMultiplexer))
        )
    }
)
