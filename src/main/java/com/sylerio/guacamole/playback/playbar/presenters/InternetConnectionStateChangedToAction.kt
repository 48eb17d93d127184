/*
 * Copies the connected flag from a connection-state intent into a connection-state action, which
 * the view model's connection processor receives.
 */
package com.sylerio.guacamole.playback.playbar.presenters

internal object InternetConnectionStateChangedToAction : (PlaybarIntent.OnInternetConnectionStateChanged) -> PlaybarAction.OnInternetConnectionStateChanged {
    override fun invoke(intent: PlaybarIntent.OnInternetConnectionStateChanged): PlaybarAction.OnInternetConnectionStateChanged {
        return PlaybarAction.OnInternetConnectionStateChanged(
            isConnected = intent.isConnected
        )
    }
}
