/*
 * Empties the shared search text, then sends a search intent carrying that empty term.
 */
package com.global.debug_menu.impl.ui

import androidx.compose.runtime.MutableState

internal class SearchBarClearAction(
    private val onIntent: (FeatureFlagsMenuIntent) -> Unit,
    private val searchTerm: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        searchTerm.value = ""
        onIntent(FeatureFlagsMenuIntent.SearchIntent(searchTerm.value))
    }
}
