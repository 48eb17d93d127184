package com.global.continue_listening.ui

import androidx.compose.runtime.State
import com.global.continue_listening.domain.UnfinishedEpisode
import com.global.continue_listening.platform.PlayableUnfinishedEpisode
import com.global.layout.views.page.block.compose.model.ClickType

/**
 * What the continue-listening block draws; onClick gets the tapped part, the episode and its place
 * in the list.
 */
data class PlayableBlockParams(
    val title: String,
    val items: State<List<PlayableUnfinishedEpisode>>,
    val onClick: (ClickType, UnfinishedEpisode, Int) -> Unit
)
