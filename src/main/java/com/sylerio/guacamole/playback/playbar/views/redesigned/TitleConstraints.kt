/*
 * Centres an element vertically on the album image and, with bias 1, pushes it toward the end of
 * the trailing control shown for the current state.
 */
package com.sylerio.guacamole.playback.playbar.views.redesigned

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.global.playbar.data.ui.PlaybarState

internal class TitleConstraints(
    private val albumImageId: ConstrainedLayoutReference,
    private val params: PlaybarState,
    private val loadingId: ConstrainedLayoutReference,
    private val skipId: ConstrainedLayoutReference,
    private val playbackButtonId: ConstrainedLayoutReference,
    private val titleId: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.linkTo(top = albumImageId.top, bottom = albumImageId.bottom)
        // Loading beats skip; back-to-live is not checked here, so that state falls through to the
        // playback button.
        val endId = when {
            params.isLoading() -> loadingId
            params.isSkipVisible() -> skipId
            else -> playbackButtonId
        }
        constrainAs.linkTo(
            start = titleId.end,
            end = endId.end,
            bias = 1f,
        )
    }
}
