/*
 * Renders a SingleBlock under the BlockRenderer contract, using the same mapToBlockContentParams
 * mapping as the redesigned renderer but drawing it with SingleBlockContent.
 */
package com.global.layout.ui.block

import androidx.compose.runtime.Composable
import com.global.action.UserAction
import com.global.layout.views.page.block.SingleBlock
import com.global.layout.views.page.block.compose.model.mapToBlockContentParams
import com.global.layout.views.page.block.compose.views.SingleBlockContent
import io.reactivex.rxjava3.subjects.PublishSubject

class SingleBlockRenderer : BlockRenderer<SingleBlock> {

    @Composable
    override fun Render(block: SingleBlock, itemClicks: PublishSubject<UserAction>) {
        // Nothing here remembers the mapped params, so the mapping runs again on each
        // recomposition.
        SingleBlockContent(block.mapToBlockContentParams(itemClicks))
    }
}
