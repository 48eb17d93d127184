package com.global.guacamole.data.bff.playlists

import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Url

interface PlaylistsApi {

    /**
     * link is a playlist link's href, resolved against the BFF base url.
     */
    @GET
    fun playlist(@Url link: String): Observable<PlaylistDTO>
}
