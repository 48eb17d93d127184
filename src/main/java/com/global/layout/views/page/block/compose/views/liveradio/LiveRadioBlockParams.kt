/*
 * Bundles the Live Radio block's render data as Compose State with a play callback, and maps a
 * LiveRadioBlock into it. Each observable becomes State, so emissions recompose readers, and
 * favourite-brand taps become play actions on the subject.
 */
package com.global.layout.views.page.block.compose.views.liveradio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rxjava3.subscribeAsState
import com.global.action.UserAction
import com.global.favourite_brands.domain.FavouriteBrandSource
import com.global.guacamole.blocks.TapExtraInfo
import com.global.guacamole.data.nowplaying.NowPlayingData
import com.global.layout.domain.PlayableItem
import com.global.layout.domain.liveradio.AvailableBrand
import com.global.layout.domain.liveradio.FavouriteBrand
import com.global.layout.views.actions.TapAction
import com.global.layout.views.page.block.LiveRadioBlock
import com.global.playback.domain.Playable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.collections.emptyList

/**
 * LiveRadioBlockParams is set of all possible items to be rendered in the Live Radio
 * block.
 */
class LiveRadioBlockParams internal constructor(
    val primaryBrand: State<AvailableBrand?>,
    val nowPlaying: State<NowPlayingData?>,
    val favouriteBrands: State<List<PlayableItem<FavouriteBrand>>>,
    val playBrand: (FavouriteBrand) -> Unit = {}
)

/**
 * Must run in composition, because subscribeAsState ties each subscription to this call site and
 * disposes of it when the call leaves composition.
 */
@Composable
fun LiveRadioBlock.mapToLiveRadioParams(itemClicks: PublishSubject<UserAction>): LiveRadioBlockParams {
    val availableBrandObservable = this.primaryBrandObservable
        .map { it.brand }
    // Stays null until the first brand emits.
    val availableBrand = availableBrandObservable.subscribeAsState(null)
    // switchMap drops the previous brand's now-playing stream whenever a new primary brand
    // arrives, so an earlier brand's track data is not forwarded.
    val nowPlayingObservable =
        this.primaryBrandObservable.switchMap { it.nowPlaying }
    val nowPlaying = nowPlayingObservable.subscribeAsState(null)
    // Stays an empty list until the favourites observable emits.
    val favouriteBrands = this.favouriteBrandsObservable.subscribeAsState(emptyList())

    // The cast to Playable throws for other brands, and both indexes are shifted by one, so the
    // first item of block 0 reports blockIndex 1 and itemIndexInBlock 1.
    val onItemClick: (item: FavouriteBrand) -> Unit = { liveRadioBrand: FavouriteBrand ->
        itemClicks.onNext(
            TapAction.PlayAction(
                playable = liveRadioBrand as Playable,
                extraInfo = TapExtraInfo(
                    blockId = this.identifier,
                    blockIndex = this.index + 1,
                    itemIndexInBlock = liveRadioBrand.index + 1,
                    totalItemsInBlock = this.preferredBrandsSize,
                    // Analytics label for where the favourite brand came from
                    favouriteBrandCuration = when (liveRadioBrand.source) {
                        FavouriteBrandSource.RECOMMENDATION -> "Recommendation"
                        FavouriteBrandSource.USER_SELECTION -> "UserSelection"
                        FavouriteBrandSource.DEFAULT -> "Default"
                    },
                )
            )
        )
    }
    // playBrand carries the mapping's tap handler in place of the no-op default.
    return LiveRadioBlockParams(
        primaryBrand = availableBrand,
        nowPlaying = nowPlaying,
        favouriteBrands = favouriteBrands,
        playBrand = onItemClick,
    )
}
