/*
 * Composed-modifier body that paints an optional drawable resource over the incoming modifier.
 */
package com.sylerio.guacamole.playback.playbar.views.redesigned

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.res.painterResource

internal class AlbumIconModifier(
    private val argument: Int?,
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(composed: Modifier, composer: Composer, i: Int): Modifier {
        val albumIcon = argument
        return if (albumIcon != null) {
            // then appends the paint after existing modifiers; a null resource returns the
            // modifier untouched.
            composed then Modifier.paint(painterResource(albumIcon))
        } else {
            composed
        }
    }
}
