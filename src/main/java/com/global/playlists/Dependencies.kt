/*
 * Registers the playlists feature's Koin bindings: one shared API factory plus per-request
 * interactors and a detail presenter, all wired by type through get().
 */
package com.global.playlists

import com.global.core.analytics.data.ReferrerParameters
import com.global.playlists.data.ApiFactory
import com.global.playlists.data.PlaylistInfoInteractor
import com.global.playlists.data.PlaylistsApiFactory
import com.global.playlists.playback.PlaylistStreamInteractor
import com.global.playlists.views.detail.PlaylistDetailPresenter

import org.koin.core.module.Module
import org.koin.dsl.module

val playlistsModule: Module = module {
    // Built lazily on first resolution, then reused by every consumer.
    single<ApiFactory>(createdAtStart = false) { PlaylistsApiFactory(get()) }

    // Factory bindings give each injection site a fresh instance, and the three get() calls
    // resolve by type from the graph.
    factory { PlaylistInfoInteractor(get(), get(), get()) }

    factory { PlaylistStreamInteractor(get(), get(), get()) }

    // Callers pass the playlist link's provider then referrer through parametersOf, in that order;
    // each resolution builds a new presenter.
    factory { (playlistLink: () -> String?, referrer: ReferrerParameters) ->
        PlaylistDetailPresenter(
            playlistLink,
            get(),
            get(),
            get(),
            get(),
            get(),
            referrer
        )
    }
}
