package com.global.corecontracts.nowplaying

import io.reactivex.Flowable

/**
 * Tells whether the now playing socket should be open.
 */
interface ISocketLifecycleRepository {

    fun observeState(): Flowable<SocketLifecycleState>

    fun start()

    fun stop()
}
