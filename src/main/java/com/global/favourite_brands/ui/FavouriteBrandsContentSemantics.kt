/*
 * A semantics block that sets testTagsAsResourceId, so test tags in this node's subtree are
 * exposed as resource ids.
 */
package com.global.favourite_brands.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

private object FavouriteBrandsContentSemantics: (SemanticsPropertyReceiver) -> Unit {

    /**
     * The opt-in is needed because the property is marked experimental.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = true
    }
}
