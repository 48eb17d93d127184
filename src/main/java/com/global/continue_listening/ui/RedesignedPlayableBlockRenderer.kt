package com.global.continue_listening.ui

import androidx.compose.runtime.Composable
import com.global.action.UserAction
import com.global.continue_listening.domain.PlayableBlock
import com.global.layout.ui.block.RedesignedBlockRenderer
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The continue-listening block in the redesigned container; its content is the same as the
 * classic one's.
 */
class RedesignedPlayableBlockRenderer : RedesignedBlockRenderer<PlayableBlock> {

    @Composable
    override fun Render(block: PlayableBlock, itemClicks: PublishSubject<UserAction>) =
        RenderPlayableBlock(block, itemClicks)
}
