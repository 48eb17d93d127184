/*
 * Constrains the progress element so it is centred vertically on the album image and sits after
 * the title, pushed to the parent's end.
 */
package com.sylerio.guacamole.playback.playbar.views.redesigned

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class DrawProgressConstraints(
    private val albumImageId: ConstrainedLayoutReference,
    private val titleId: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        constrain.linkTo(albumImageId.top, albumImageId.bottom)

        with(constrain) {
            // Bias 1f puts all the slack on the start side.
            linkTo(start = titleId.end, end = parent.end, bias = 1f)
        }
    }
}
