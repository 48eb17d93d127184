/*
 * Renders one row of a lazy audience list. It looks up the item by index, shows it through
 * DrawAudienceItem with its name and enabled flag, and draws a divider below it. Toggling the row
 * sends an OnAudienceClick intent carrying the item's id and the new enabled value.
 */
package com.global.choose_audience.ui.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.global.choose_audience.domain.ui.AudienceItem
import com.global.choose_audience.ui.model.ManageAudienceIntent
import com.global.design_system.theme.DesignSystem

class DrawAudiencesListItemContent(
    private val items: List<Any?>,
    private val itemClicks: (ManageAudienceIntent) -> Unit,
    private val dirty: Int,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // Every entry in items must be an AudienceItem, or this cast throws.
        val audienceItem = items[index] as AudienceItem
        val paramForItem = audienceItem.audienceName
        val defaultValue = audienceItem.isEnabled
        val onIntent = itemClicks
        // Keyed on the callback and the item, so the same lambda is reused across recompositions
        // until either of them changes.
        val value = remember(onIntent, audienceItem) {
            { enabled: Boolean ->
                onIntent(ManageAudienceIntent.OnAudienceClick(audienceItem.id, enabled))
            }
        }
        DrawAudienceItem(
            paramForItem,
            defaultValue,
            value,
        )
        Divider(color = DesignSystem.color.borderDefault)
    }
}
