/*
 * Pins the seek bar to the parent's bottom and centres it horizontally between the parent's start
 * and end edges.
 */
package com.sylerio.guacamole.playback.playbar.views.redesigned

import androidx.constraintlayout.compose.ConstrainScope

private class DrawSeekBarConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            bottom.linkTo(parent.bottom)
            linkTo(parent.start, parent.end)
        }
    }
}
