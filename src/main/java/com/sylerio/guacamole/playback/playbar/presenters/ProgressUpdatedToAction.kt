/*
 * Copies duration, live progress and user progress into a progress action; the reducer later
 * divides both progress values by the duration.
 */
package com.sylerio.guacamole.playback.playbar.presenters

internal object ProgressUpdatedToAction : (PlaybarIntent.OnProgressUpdated) -> PlaybarAction.OnProgressUpdated {
    override fun invoke(intent: PlaybarIntent.OnProgressUpdated): PlaybarAction.OnProgressUpdated {
        return PlaybarAction.OnProgressUpdated(
            duration = intent.duration, 
            liveProgress = intent.liveProgress, 
            userProgress = intent.userProgress
        )
    }
}
