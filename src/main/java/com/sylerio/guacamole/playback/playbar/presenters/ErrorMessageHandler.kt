/*
 * Reports playbar errors to the app-wide message bus and leaves the playbar state unchanged.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.playbar.data.ui.PlaybarState

import io.reactivex.rxjava3.core.Observable

class ErrorMessageHandler(private val messageBus: IMessageBus) :
        Function2<PlaybarAction.OnErrorHappens, PlaybarState, Observable<(PlaybarState) -> PlaybarState>> {

    override fun invoke(action: PlaybarAction.OnErrorHappens, state: PlaybarState): Observable<(PlaybarState) -> PlaybarState> {
        // The post happens as soon as invoke runs, before anything subscribes to the returned
        // Observable.
        messageBus.postMessage(ErrorMessage(action.message))
        // The identity reducer means the error changes no playbar state.
        return Observable.just(RedesignedPlaybarReducers.identity())
    }
}
