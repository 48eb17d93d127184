package com.global.catchup.views.episodedetail

/**
 * What the episode screen does outside its rendered state: the screen's title once the episode has
 * loaded.
 */
interface EpisodeSideEffects {
    fun setTitle(title: String)
}
