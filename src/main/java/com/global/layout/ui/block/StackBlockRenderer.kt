/*
 * Renders a StackBlock under the BlockRenderer contract. The optional promo and every item are
 * mapped with the block's identifier and the click subject, and the results go to
 * StackBlockContent.
 */
package com.global.layout.ui.block

import androidx.compose.runtime.Composable
import com.global.action.UserAction
import com.global.layout.views.page.block.StackBlock
import com.global.layout.views.page.block.compose.model.mapToStackBlockContentParams
import com.global.layout.views.page.block.compose.views.StackBlockContent
import io.reactivex.rxjava3.subjects.PublishSubject

class StackBlockRenderer : BlockRenderer<StackBlock> {

    @Composable
    override fun Render(block: StackBlock, itemClicks: PublishSubject<UserAction>) {

        // A missing promo yields null instead of skipping the call, so StackBlockContent is still
        // called with the items.
        val stack = block.promo?.let {
            it.mapToStackBlockContentParams(itemClicks, block.identifier)
        }

        StackBlockContent(
            stack, block.items.map {
                it.mapToStackBlockContentParams(itemClicks, block.identifier)
            }
        )
    }
}
