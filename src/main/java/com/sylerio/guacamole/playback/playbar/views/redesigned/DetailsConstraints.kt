/*
 * Places the details text right of the album image and under the title, ending at whichever
 * trailing control the playbar state shows.
 */
package com.sylerio.guacamole.playback.playbar.views.redesigned

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.global.playbar.data.ui.PlaybarState

internal class DetailsConstraints(
    private val params: PlaybarState,
    private val loadingId: ConstrainedLayoutReference,
    private val returnToLiveId: ConstrainedLayoutReference,
    private val skipId: ConstrainedLayoutReference,
    private val playbackButtonId: ConstrainedLayoutReference,
    private val albumImageId: ConstrainedLayoutReference,
    private val titleId: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Order sets priority: loading beats back-to-live, which beats skip; loading and skip both
        // true gives loadingId.
        val endId = when {
            params.isLoading() -> loadingId
            params.isBackToLiveVisible() -> returnToLiveId
            params.isSkipVisible() -> skipId
            else -> playbackButtonId
        }
        constrainAs.linkTo(
            start = albumImageId.end,
            end = endId.start,
            bias = 0f,
        )
        // Bias 0 holds the text at the title's bottom rather than centring it down to the image's
        // bottom.
        constrainAs.linkTo(
            top = titleId.bottom,
            bottom = albumImageId.bottom,
            bias = 0f,
        )
        // Width fills the span between image and trailing control instead of wrapping content.
        constrainAs.width = Dimension.fillToConstraints
    }
}
