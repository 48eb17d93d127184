package com.global.playlists.views.detail

/**
 * What the playlist detail screen shows of a playlist.
 */
data class Playlist(val title: String, val description: String)
