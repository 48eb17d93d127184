/*
 * Keeps the socket lifecycle state in a BehaviorProcessor seeded with Stopped, so each new
 * observer first gets the latest state and then every later change.
 */
package com.global.brandhub.lifecycle

import com.global.corecontracts.nowplaying.ISocketLifecycleRepository
import com.global.corecontracts.nowplaying.SocketLifecycleState
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

internal class SocketLifecycleRepository : ISocketLifecycleRepository {

    private val stateProcessor = BehaviorProcessor.createDefault<SocketLifecycleState>(
        SocketLifecycleState.Stopped
    )

    override fun observeState(): Flowable<SocketLifecycleState> {
        return stateProcessor
    }

    /**
     * Repeated calls emit repeated states, and each one is counted downstream.
     */
    override fun start() {
        stateProcessor.onNext(SocketLifecycleState.Started)
    }

    override fun stop() {
        stateProcessor.onNext(SocketLifecycleState.Stopped)
    }
}
