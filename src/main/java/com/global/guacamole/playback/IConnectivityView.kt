package com.global.guacamole.playback

import com.global.guacamole.mvp.IView

/**
 * A view that shows whether the network is reachable.
 */
interface IConnectivityView : IView {
    fun setConnectivity(isConnected: Boolean)
}
