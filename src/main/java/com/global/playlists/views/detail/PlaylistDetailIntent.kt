/*
 * User and lifecycle events of the playlist detail screen, each resolved one-to-one into an
 * action.
 */
package com.global.playlists.views.detail

import com.global.guacamole.mvi3.MviIntent

sealed class PlaylistDetailIntent : MviIntent {
    object Load : PlaylistDetailIntent()
    object PlayButtonClicked : PlaylistDetailIntent()
    object SignInGateOpened : PlaylistDetailIntent()
}
