package com.global.continue_listening.platform

import com.global.continue_listening.domain.UnfinishedEpisode
import com.global.playback.domain.PlayState
import com.global.playback.domain.Progress

/**
 * An unfinished episode as the block shows it: its play state against the player and its progress.
 */
data class PlayableUnfinishedEpisode(
    val unfinishedEpisode: UnfinishedEpisode,
    val playState: PlayState,
    val progress: Progress
)
