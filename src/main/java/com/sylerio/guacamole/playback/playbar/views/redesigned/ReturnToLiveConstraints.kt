/*
 * Centres an element vertically on the album image and, with bias 1, pushes it toward the playback
 * button's end edge.
 */
package com.sylerio.guacamole.playback.playbar.views.redesigned

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.global.playbar.data.ui.PlaybarState

internal class ReturnToLiveConstraints(
    private val albumImageId: ConstrainedLayoutReference,
    private val params: PlaybarState,
    private val returnToLiveId: ConstrainedLayoutReference,
    private val titleId: ConstrainedLayoutReference,
    private val playbackButtonId: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.linkTo(top = albumImageId.top, bottom = albumImageId.bottom)
        // The start anchor is returnToLiveId's own end when back-to-live is visible; otherwise it
        // is titleId's end, so the element sits after the title.
        val startId = if (params.isBackToLiveVisible()) returnToLiveId else titleId
        constrainAs.linkTo(
            start = startId.end,
            end = playbackButtonId.end,
            bias = 1f,
        )
    }
}
