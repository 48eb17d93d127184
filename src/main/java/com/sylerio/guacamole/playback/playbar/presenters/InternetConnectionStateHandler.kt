/*
 * Builds the playbar title reducer when connectivity changes. The constructor takes Ref holders
 * rather than plain values, so the connectivity flag, artist and title are read at call time, and
 * the flag written here is seen by anyone holding the same Ref.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.core.IResourceProvider
import com.global.playbar.data.ui.PlaybarState
import com.sylerio.guacamole.R

import io.reactivex.rxjava3.core.Observable

import kotlin.jvm.internal.Ref

class InternetConnectionStateHandler(private val isInternetConnectionAvailable: Ref.BooleanRef,
                                     private val resourceProvider: IResourceProvider,
                                     private val artist: Ref.ObjectRef<String?>,
                                     private val title: Ref.ObjectRef<String?>
    ) :
    Function2<PlaybarAction.OnInternetConnectionStateChanged, PlaybarState, Observable<out (PlaybarState) -> PlaybarState>> {

    override fun invoke(action: PlaybarAction.OnInternetConnectionStateChanged, state: PlaybarState)
            :  Observable<out (PlaybarState) -> PlaybarState>  {
        // A change of connection state in either direction is stored; losing the connection shows
        // the network-error title. Otherwise the saved title is shown. A null artist becomes empty.
        return if (isInternetConnectionAvailable.element != action.isConnected) {
            // Storing the new flag first keeps a repeat of the same connectivity value out of this
            // branch. For example, with a stored true and an action false, the flag becomes false
            // and the title becomes the network-error string.
            isInternetConnectionAvailable.element = action.isConnected
            // Exactly one reducer is emitted on both branches, so every connectivity action
            // rewrites title and artist.
            Observable.just(
                RedesignedPlaybarReducers.title(
                    if (action.isConnected) title.element
                    else resourceProvider.getString(R.string.error_network_title),
                    artist.element ?: ""
                )
            )
        }
        else Observable.just(RedesignedPlaybarReducers.title(title.element, artist.element ?: ""))
    }
}
