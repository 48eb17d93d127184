package com.global.layout.views.page.block

import com.global.layout.domain.PlayableItem
import com.global.layout.domain.liveradio.FavouriteBrand
import com.global.layout.domain.liveradio.PrimaryBrand
import io.reactivex.rxjava3.core.Observable

/**
 * The live radio block: the primary station with what it plays now, and a row of favourite
 * stations that play with one tap; its settings icon opens the choice of favourites.
 */
data class LiveRadioBlock(
    val primaryBrandObservable: Observable<PrimaryBrand>,
    val favouriteBrandsObservable: Observable<List<PlayableItem<FavouriteBrand>>>,
    val preferredBrandsSize: Int,
    override val settingsLink: SettingsLink,
    override val theme: String,
    override val title: String,
    override val subtitle: String?,
    override val identifier: String,
    override var fetchBeforePresentation: ShouldFetch,
    override val timestamp: Long,
    override val dependsOn: List<String>,
    override var index: Int,
    override val mobileContainer: ContainerRequirements = ContainerRequirements(),
    override val tabletContainer: ContainerRequirements = ContainerRequirements()
) : ThemedBlock, ContainerBlock, SettingsLinkBlock {

    override val totalItems: Int
        get() = preferredBrandsSize
}
