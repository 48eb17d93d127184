/*
 * Pins the divider to the parent's top edge and centres it horizontally between the parent's start
 * and end.
 */
package com.sylerio.guacamole.playback.playbar.views.redesigned

import androidx.constraintlayout.compose.ConstrainScope

internal class DividerConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.linkTo(
            start = constrainAs.parent.start,
            end = constrainAs.parent.end,
        )
    }
}
