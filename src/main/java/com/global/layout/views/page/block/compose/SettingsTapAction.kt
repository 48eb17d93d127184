/*
 * Wraps a settings link in a callback that takes no arguments. When invoked, it sends the link to
 * the block's onTapAction as a plain LinkAction.
 */
package com.global.layout.views.page.block.compose

import com.global.layout.views.actions.TapAction
import com.global.layout.views.page.block.SettingsLink
import com.global.layout.views.page.block.compose.model.BlockContainerParams

internal class SettingsTapAction(private val block: BlockContainerParams, private val settingsLink: SettingsLink) : () -> Unit {
    override fun invoke() {
        block.onTapAction.invoke(TapAction.LinkAction(settingsLink.link))
    }
}
