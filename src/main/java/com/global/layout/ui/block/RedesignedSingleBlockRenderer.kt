/*
 * Renders a SingleBlock in Compose by converting it, together with the shared click subject, into
 * content params and passing them to RedesignedSingleBlockContent.
 */
package com.global.layout.ui.block

import androidx.compose.runtime.Composable
import com.global.action.UserAction
import com.global.layout.views.page.block.SingleBlock
import com.global.layout.views.page.block.compose.model.mapToBlockContentParams
import com.global.layout.views.page.block.compose.views.RedesignedSingleBlockContent
import io.reactivex.rxjava3.subjects.PublishSubject

class RedesignedSingleBlockRenderer : RedesignedBlockRenderer<SingleBlock> {

    @Composable
    override fun Render(block: SingleBlock, itemClicks: PublishSubject<UserAction>) {
        // The click subject reaches the content only through the mapped params.
        RedesignedSingleBlockContent(block.mapToBlockContentParams(itemClicks))
    }
}
