package com.sylerio.guacamole.playback.playbar.presenters

import com.global.playbar.data.ui.PlaybarState

/**
 * The state changes that the redesigned playbar's handlers give.
 */
object RedesignedPlaybarReducers {

    fun identity(): (PlaybarState) -> PlaybarState = { it }

    /** A null title leaves the playbar's title empty. */
    fun title(title: String?, artist: String): (PlaybarState) -> PlaybarState =
        { it.copy(title = title.orEmpty(), artist = artist) }
}
