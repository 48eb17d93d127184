/*
 * Renders a StackBlock in Compose under the RedesignedBlockRenderer contract: the optional promo
 * and each item are mapped to stack content params with the same click subject and block
 * identifier, then both go to RedesignedStackBlockContent.
 */
package com.global.layout.ui.block

import androidx.compose.runtime.Composable
import com.global.action.UserAction
import com.global.layout.views.page.block.StackBlock
import com.global.layout.views.page.block.compose.model.mapToStackBlockContentParams
import com.global.layout.views.page.block.compose.views.RedesignedStackBlockContent
import io.reactivex.rxjava3.subjects.PublishSubject

class RedesignedStackBlockRenderer : RedesignedBlockRenderer<StackBlock> {

    @Composable
    override fun Render(block: StackBlock, itemClicks: PublishSubject<UserAction>) {

        // When promo is null, stack stays null and the content receives no promo params.
        val stack = block.promo?.let {
            it.mapToStackBlockContentParams(itemClicks, block.identifier)
        }

        // Items keep their list order, and an empty items list gives an empty list.
        RedesignedStackBlockContent(
            stack, block.items.map {
                it.mapToStackBlockContentParams(itemClicks, block.identifier)
            }
        )
    }
}
