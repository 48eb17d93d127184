package com.global.guacamole.mvi

import com.global.guacamole.mvp.IPresenter

/**
 * A presenter that owns a running MVI flow. Views attach and detach as in MVP; onDestroy ends the
 * flow when the screen is destroyed for good.
 */
interface MviPresenter<V> : IPresenter<V> {

    fun onDestroy()
}
