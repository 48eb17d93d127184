package com.global.playbar.data

import io.reactivex.Observable

/**
 * Playbar data of a stream whose current show can be listened to from its start.
 */
interface RestartablePlaybarData {
    val controls: PlaybarControls

    fun canRestart(): Observable<Boolean>
}
