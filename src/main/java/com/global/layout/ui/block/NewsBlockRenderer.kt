/*
 * Draws a NewsBlock from the backend as NewsBlockContent. One Render override serves both renderer
 * interfaces. The optional promo item and the list items are each mapped to content params before
 * they are shown.
 */
package com.global.layout.ui.block

import androidx.compose.runtime.Composable
import com.global.action.UserAction
import com.global.layout.views.page.block.NewsBlock
import com.global.layout.views.page.block.compose.model.mapToNewsBlockContentParams
import com.global.layout.views.page.block.compose.views.NewsBlockContent
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Class responsible to transform the model from the backend into their equivalent user interface.
 */
class NewsBlockRenderer : BlockRenderer<NewsBlock>, RedesignedBlockRenderer<NewsBlock> {

    @Composable
    override fun Render(block: NewsBlock, itemClicks: PublishSubject<UserAction>) {
        // Each item is mapped with the caller's itemClicks subject and this block's identifier. A
        // null promo gives a null promoItem, and an empty items list gives an empty grid.
        NewsBlockContent(
            promoItem = block.promo?.mapToNewsBlockContentParams(itemClicks, block.identifier),
            gridItems = block.items.map { it.mapToNewsBlockContentParams(itemClicks, block.identifier) },
        )
    }
}
