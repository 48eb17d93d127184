/*
 * Click callback that forwards the skip intent to the supplied handler each time it runs.
 */
package com.sylerio.guacamole.playback.playbar.views.redesigned

import com.sylerio.guacamole.playback.playbar.presenters.PlaybarIntent

internal class SkipAction(
    private val onIntent: (PlaybarIntent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onIntent(PlaybarIntent.OnSkipClicked)
    }
}
