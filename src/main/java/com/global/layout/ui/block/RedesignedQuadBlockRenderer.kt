/*
 * Renders a quad block with the redesigned Compose content, using the same per-index parameter
 * mapping as QuadBlockRenderer.
 */
package com.global.layout.ui.block

import androidx.compose.runtime.Composable
import com.global.action.UserAction
import com.global.layout.views.page.block.QuadBlock
import com.global.layout.views.page.block.compose.model.mapToBlockContentParams
import com.global.layout.views.page.block.compose.views.quad_block.RedesignQuadBlockContent
import io.reactivex.rxjava3.subjects.PublishSubject

internal class RedesignedQuadBlockRenderer : RedesignedBlockRenderer<QuadBlock> {

    @Composable
    override fun Render(block: QuadBlock, itemClicks: PublishSubject<UserAction>) {
        RedesignQuadBlockContent(
            items = block.items.mapIndexed { index, _ ->
                block.mapToBlockContentParams(index, itemClicks)
            }
        )
    }
}
