/*
 * Wraps an additional link in a callback that takes no arguments. When invoked, it passes the link
 * to the block's onTapAction as an AdditionalLinkAction.
 */
package com.global.layout.views.page.block.compose

import com.global.layout.views.actions.TapAction
import com.global.layout.views.page.block.AdditionalLink
import com.global.layout.views.page.block.compose.model.BlockContainerParams

internal class AdditionalLinkTapAction(
    private val block: BlockContainerParams,
    private val additionalLink: AdditionalLink
) : () -> Unit {
    override fun invoke() {
        block.onTapAction.invoke(TapAction.AdditionalLinkAction(additionalLink))
    }
}
