/*
 * Semantics block that exposes this node's test tags as resource ids, so UI Automator can match
 * them.
 */
package com.sylerio.guacamole.playback.playbar.views.redesigned

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

internal object SubtitleSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = true
    }
}
