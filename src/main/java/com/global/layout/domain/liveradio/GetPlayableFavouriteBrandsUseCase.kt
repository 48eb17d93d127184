/*
 * Pairs each favourite station with the play state of its live stream and emits the whole list
 * again whenever any one state changes.
 */
package com.global.layout.domain.liveradio

import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.layout.domain.PlayableItem
import com.global.playback.domain.GetPlayStateUseCase
import io.reactivex.rxjava3.core.Observable

/**
 * The favourite stations, each with how its live stream shows against the player, again on each
 * change.
 */
class GetPlayableFavouriteBrandsUseCase(private val getPlayStateUseCase: GetPlayStateUseCase) {

    operator fun invoke(brands: List<FavouriteBrand>): Observable<List<PlayableItem<FavouriteBrand>>> =
        if (brands.isEmpty()) {
            // combineLatest over no sources completes without emitting, so the empty list is
            // emitted directly instead.
            Observable.just(emptyList())
        } else {
            // Nothing is emitted until every station's play state has arrived once. Then each
            // change gives a new list in the input order. The items arrive untyped in that same
            // order, hence the cast.
            Observable.combineLatest(
                brands.map { brand ->
                    getPlayStateUseCase { LiveStreamIdentifier.matches(it, brand.id) }.map { PlayableItem(brand, it) }
                }
            ) { items -> items.map { @Suppress("UNCHECKED_CAST") (it as PlayableItem<FavouriteBrand>) } }
        }
}
