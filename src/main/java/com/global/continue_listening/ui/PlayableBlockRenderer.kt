/*
 * The classic and redesigned renderers both draw through RenderPlayableBlock. It subscribes to the
 * block's item stream only while it is in composition and keeps the latest list in Compose state.
 * Any tap, whatever the tapped part, becomes a PlayAction for that episode, carrying the block id,
 * block index, item index and total item count.
 */
package com.global.continue_listening.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.global.action.UserAction
import com.global.continue_listening.domain.PlayableBlock
import com.global.continue_listening.platform.PlayableUnfinishedEpisode
import com.global.guacamole.blocks.TapExtraInfo
import com.global.layout.ui.block.BlockRenderer
import com.global.layout.views.actions.TapAction
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Draws the unfinished episodes, following their play state and progress while shown. A tap on an
 * item or its play button resumes that episode.
 */
class PlayableBlockRenderer : BlockRenderer<PlayableBlock> {

    /**
     * Delegates to RenderPlayableBlock, the same function the redesigned renderer uses.
     */
    @Composable
    override fun Render(block: PlayableBlock, itemClicks: PublishSubject<UserAction>) =
        RenderPlayableBlock(block, itemClicks)
}

@Composable
internal fun RenderPlayableBlock(block: PlayableBlock, itemClicks: PublishSubject<UserAction>) {
    // Keyed on the block: a new block starts from an empty list until its stream first emits.
    val items = remember(block) { mutableStateOf(emptyList<PlayableUnfinishedEpisode>()) }
    DisposableEffect(block) {
        // Each emission replaces the state value, which recomposes the content.
        val disposable = block.items.subscribe { items.value = it }
        // Disposes the subscription when the block changes or the content leaves composition, so
        // no state is written after that.
        onDispose { disposable.dispose() }
    }
    // The ClickType is ignored, so any part of an item plays the episode; index is the item's
    // place in the shown list.
    PlayableBlockContent(
        PlayableBlockParams(block.title, items) { _, episode, index ->
            itemClicks.onNext(
                TapAction.PlayAction(
                    episode.episode,
                    TapExtraInfo(
                        blockId = block.identifier,
                        blockIndex = block.index,
                        itemIndexInBlock = index,
                        totalItemsInBlock = block.totalItems
                    )
                )
            )
        }
    )
}
