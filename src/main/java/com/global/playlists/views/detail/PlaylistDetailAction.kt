/*
 * The actions the detail presenter resolves its intents into, one for each intent.
 */
package com.global.playlists.views.detail

import com.global.guacamole.mvi3.MviAction

sealed class PlaylistDetailAction : MviAction {
    object LoadAction : PlaylistDetailAction()
    object PlayAction : PlaylistDetailAction()
    object SignInGateOpenedAction : PlaylistDetailAction()
}
