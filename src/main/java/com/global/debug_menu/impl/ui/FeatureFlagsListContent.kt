/*
 * Fills a lazy list with one feature card per entry in the loaded state's display list. Each item
 * is keyed by its entry's key, and every card receives the same intent callback.
 */
package com.global.debug_menu.impl.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.global.guacamole.mvi3.Lce

internal class FeatureFlagsListContent(
    private val value: Lce<FeatureFlagsMenuState>,
    private val onIntent: (FeatureFlagsMenuIntent) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Callers must pass Lce.Content here, because any other state makes this cast throw.
        val data = (value as Lce.Content).data
        val displayList = data.displayList
        lazyColumn.items(
            count = displayList.size,
            key = { index -> displayList[index].key },
            contentType = { null },
            itemContent = { index ->
                FeatureCard(
                    item = displayList[index],
                    onIntent = onIntent
                )
            }
        )
    }
}
