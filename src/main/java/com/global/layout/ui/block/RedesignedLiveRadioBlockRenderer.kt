/*
 * Draws a live radio block with the redesigned Compose content. The block and the click subject
 * are mapped into one parameter object, so the subject travels with the parameters into the
 * content.
 */
package com.global.layout.ui.block

import androidx.compose.runtime.Composable
import com.global.action.UserAction
import com.global.layout.views.page.block.LiveRadioBlock
import com.global.layout.views.page.block.compose.views.liveradio.RedesignedLiveRadioBlockContent
import com.global.layout.views.page.block.compose.views.liveradio.mapToLiveRadioParams
import io.reactivex.rxjava3.subjects.PublishSubject

internal class RedesignedLiveRadioBlockRenderer : RedesignedBlockRenderer<LiveRadioBlock> {

    @Composable
    override fun Render(block: LiveRadioBlock, itemClicks: PublishSubject<UserAction>) {
        RedesignedLiveRadioBlockContent(block.mapToLiveRadioParams(itemClicks))
    }
}
