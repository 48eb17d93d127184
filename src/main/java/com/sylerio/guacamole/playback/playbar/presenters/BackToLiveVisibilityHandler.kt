/*
 * Turns a back-to-live visibility action into one reducer for the playbar state.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.playbar.data.ui.PlaybarState

import io.reactivex.rxjava3.core.Observable

object BackToLiveVisibilityHandler :
    Function2<PlaybarAction.OnBackToLiveVisibilityChanged, PlaybarState, Observable<out (PlaybarState) -> PlaybarState>> {

    override fun invoke(action: PlaybarAction.OnBackToLiveVisibilityChanged, state: PlaybarState): Observable<out (PlaybarState) -> PlaybarState>  {
       // The incoming state is ignored; the emitted reducer carries only action.isVisible and is
       // applied later to whatever state is current.
       return Observable.just(RedesignedPlaybarReducers.backToLiveVisibility(action.isVisible))
    }
}
