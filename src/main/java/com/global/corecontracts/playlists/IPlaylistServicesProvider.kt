package com.global.corecontracts.playlists

/**
 * Gives the services that play a playlist.
 */
interface IPlaylistServicesProvider
