package com.global.corecontracts

import com.global.guacamole.brand.BrandData

/**
 * Builds the tracklist stream for a stream kind that is not known when the graph is built.
 */
interface ITracklistObservableFactory {

    fun getLiveRestartTracklistObservable(brandData: BrandData): ITracklistObservable

    fun getPlaylistTracklistObservable(playlistLink: String): ITracklistObservable
}
