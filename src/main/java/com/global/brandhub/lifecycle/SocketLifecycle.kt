/*
 * Drives a Scarlet lifecycle from the repository's start and stop events, and stays started while
 * more starts than stops are counted. Lifecycle calls are delegated to the registry, which also
 * receives the derived states.
 */
package com.global.brandhub.lifecycle

import com.global.corecontracts.nowplaying.ISocketLifecycleRepository
import com.global.corecontracts.nowplaying.SocketLifecycleState
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import kotlin.math.max

class SocketLifecycle constructor(
    socketLifecycleRepository: ISocketLifecycleRepository,
    private val lifecycleRegistry: LifecycleRegistry
) : Lifecycle by lifecycleRegistry {

    init {
        socketLifecycleRepository.observeState()
            .map {
                when (it) {
                    SocketLifecycleState.Started -> 1
                    SocketLifecycleState.Stopped -> -1
                }
            }
            // Running count of starts minus stops, never below zero
            .scan(0) { total, value -> max(total + value, 0) }
            .map {
                if (it > 0) Lifecycle.State.Started
                else Lifecycle.State.Stopped.WithReason()
            }
            .subscribe(lifecycleRegistry)
    }

    /**
     * Returns this same instance unchanged.
     */
    fun combineWithApplicationForegroundLifecycle(): Lifecycle = this

}
