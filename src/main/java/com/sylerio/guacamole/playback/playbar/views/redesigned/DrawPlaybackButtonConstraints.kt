/*
 * Builds the layout constraints for the playbar's playback button. The button is centred
 * vertically on the album image and placed horizontally after whichever neighbour is shown, pinned
 * to the parent's end.
 */
package com.sylerio.guacamole.playback.playbar.views.redesigned

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.global.playbar.data.ui.PlaybarState

private class DrawPlaybackButtonConstraints(
    private val albumImageId: ConstrainedLayoutReference,
    private val params: PlaybarState,
    private val skipId: ConstrainedLayoutReference,
    private val returnToLiveId: ConstrainedLayoutReference,
    private val titleId: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        // Centres the button between the album image's top and bottom edges, so it lines up with
        // the artwork.
        constrain.linkTo(albumImageId.top, albumImageId.bottom)

        with(constrain) {
            // Anchor to the end of the right-most visible neighbour, pushed fully to the parent's end
            when {
                // Skip is checked first, so when both skip and back-to-live are visible, only the
                // skip reference is used.
                params.isSkipVisible -> {
                    linkTo(start = skipId.end, end = parent.end, bias = 1f)
                }

                params.isBackToLiveVisible -> {
                    linkTo(start = returnToLiveId.end, end = parent.end, bias = 1f)
                }

                else -> {
                    // With neither button visible, the title becomes the start anchor.
                    linkTo(start = titleId.end, end = parent.end, bias = 1f)
                }
            }
        }
    }
}
