/*
 * Renders a HiddenBlock as nothing, through the no-frame renderer contract.
 */
package com.global.layout.ui.block

import androidx.compose.runtime.Composable
import com.global.action.UserAction
import com.global.layout.views.page.block.HiddenBlock
import io.reactivex.rxjava3.subjects.PublishSubject

class HiddenBlockRenderer : NoFrameBlockRenderer<HiddenBlock> {
    /**
     * The empty body emits no UI, and the click subject is never used.
     */
    @Composable
    override fun Render(
        block: HiddenBlock,
        itemClicks: PublishSubject<UserAction>,
    ) {
        // hidden blocks draw nothing
    }
}
