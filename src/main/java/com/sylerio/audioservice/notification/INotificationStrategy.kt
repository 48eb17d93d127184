package com.sylerio.audioservice.notification

import io.reactivex.rxjava3.core.Observable

/**
 * What the media notification and session show for one kind of stream: the actions offered and
 * the metadata of what plays.
 */
interface INotificationStrategy {

    fun getActions(): Observable<List<Action>>

    fun getMetadata(): Observable<StreamMetadata>

    enum class Action {
        ACTION_STOP,
        ACTION_PAUSE,
        ACTION_PLAY,
        ACTION_REWIND,
        ACTION_SKIP_TO_PREVIOUS,
        ACTION_SKIP_TO_NEXT,
        ACTION_MAKE_RESTARTABLE,
        ACTION_FORWARD_TO_LIVE,
        ACTION_BACK_TO_LIVE,
        ACTION_RESTART,
        ACTION_FAST_FORWARD,
        ACTION_PLAY_PAUSE,
        ACTION_SEEK_TO,
        ACTION_CHANGE_PLAYBACK_SPEED,
    }
}
