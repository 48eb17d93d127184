/*
 * Renders a LiveRadioBlock in Compose. It maps the block and the click subject to parameters, then
 * draws LiveRadioBlockContent.
 */
package com.global.layout.ui.block

import androidx.compose.runtime.Composable
import com.global.action.UserAction
import com.global.layout.views.page.block.LiveRadioBlock
import com.global.layout.views.page.block.compose.views.liveradio.LiveRadioBlockContent
import com.global.layout.views.page.block.compose.views.liveradio.mapToLiveRadioParams
import io.reactivex.rxjava3.subjects.PublishSubject

class LiveRadioBlockRenderer : BlockRenderer<LiveRadioBlock> {
    @Composable
    override fun Render(
        block: LiveRadioBlock,
        itemClicks: PublishSubject<UserAction>,
    ) {
        // The click subject goes to mapToLiveRadioParams, not directly to the content.
        LiveRadioBlockContent(block.mapToLiveRadioParams(itemClicks))
    }
}
