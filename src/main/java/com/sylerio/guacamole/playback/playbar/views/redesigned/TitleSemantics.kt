/*
 * Semantics block that maps test tags to resource ids, letting UI Automator tests locate this node
 * by its tag.
 */
package com.sylerio.guacamole.playback.playbar.views.redesigned

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

internal object TitleSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = true
    }
}
