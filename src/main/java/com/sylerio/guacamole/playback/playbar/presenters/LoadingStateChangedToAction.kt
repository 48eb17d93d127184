/*
 * Copies the loading flag of a loading-state intent into a new action, which the reducer writes to
 * isLoading.
 */
package com.sylerio.guacamole.playback.playbar.presenters

internal object LoadingStateChangedToAction : (PlaybarIntent.OnLoadingStateChanged) -> PlaybarAction.OnLoadingStateChanged {
    override fun invoke(intent: PlaybarIntent.OnLoadingStateChanged): PlaybarAction.OnLoadingStateChanged {
        return PlaybarAction.OnLoadingStateChanged(
            isLoading = intent.isLoading
        )
    }
}
