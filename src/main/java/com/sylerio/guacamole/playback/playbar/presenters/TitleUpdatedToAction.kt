/*
 * Copies both title and artist into one title action, so the reducer and the saved refs always
 * update them together.
 */
package com.sylerio.guacamole.playback.playbar.presenters

internal object TitleUpdatedToAction : (PlaybarIntent.OnTitleUpdated) -> PlaybarAction.OnTitleUpdated {
    override fun invoke(intent: PlaybarIntent.OnTitleUpdated): PlaybarAction.OnTitleUpdated {
        return PlaybarAction.OnTitleUpdated(
            title = intent.title, 
            artist = intent.artist
        )
    }
}
