/*
 * Places the subtitle right of the album image, starting at the image's top, and ends it at
 * whichever trailing control the playbar state shows.
 */
package com.sylerio.guacamole.playback.playbar.views.redesigned

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.global.playbar.data.ui.PlaybarState

internal class SubtitleConstraints(
    private val albumImageId: ConstrainedLayoutReference,
    private val subtitleId: ConstrainedLayoutReference,
    private val params: PlaybarState,
    private val loadingId: ConstrainedLayoutReference,
    private val returnToLiveId: ConstrainedLayoutReference,
    private val skipId: ConstrainedLayoutReference,
    private val playbackButtonId: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Bias 0 keeps it at the image's top instead of centring it between that top and
        // subtitleId's top.
        constrainAs.linkTo(top = albumImageId.top, bottom = subtitleId.top, bias = 0f)
        // Same priority as the details text: loading, then back-to-live, then skip, else the
        // playback button.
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
        constrainAs.width = Dimension.fillToConstraints
    }
}
