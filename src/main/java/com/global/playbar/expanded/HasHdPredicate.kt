package com.global.playbar.expanded

import com.global.playbar.data.PlaybarDataInteractor

/** Keeps only playbar data whose controls support HD. */
internal object HasHdPredicate : (PlaybarDataInteractor<*>) -> Boolean {
    /**
     * A false hasHD removes the data from the HD flow.
     */
    override fun invoke(playbackData: PlaybarDataInteractor<*>): Boolean = playbackData.controls.hasHD
}
