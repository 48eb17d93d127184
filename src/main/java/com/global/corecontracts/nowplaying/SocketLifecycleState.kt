/*
 * The two values ISocketLifecycleRepository.observeState emits: Started and Stopped.
 */
package com.global.corecontracts.nowplaying

sealed class SocketLifecycleState {
    object Started : SocketLifecycleState()
    object Stopped : SocketLifecycleState()
}
