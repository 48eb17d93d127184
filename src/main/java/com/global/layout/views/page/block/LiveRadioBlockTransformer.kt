/*
 * Turns a live radio block DTO into a LiveRadioBlock wrapped in a Single, or into an empty
 * Optional when the DTO has no brands. Every brand becomes an AvailableBrand that is handed to the
 * primary brand use case. Only brands that carry a favourite entry become FavouriteBrands, which
 * go to the favourites use case. The block keeps the observables the two use cases return, and its
 * settings icon always opens favourite brands in amend mode.
 */
package com.global.layout.views.page.block

import com.global.favourite_brands.domain.FavouriteBrandsLink
import com.global.favourite_brands.domain.FavouriteBrandsMode
import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.layout.R
import com.global.layout.domain.liveradio.AvailableBrand
import com.global.layout.domain.liveradio.FavouriteBrand
import com.global.layout.domain.liveradio.GetPlayableFavouriteBrandsUseCase
import com.global.layout.domain.liveradio.GetPrimaryBrandUseCase
import com.global.layout.platform.block.BlockTransformer
import com.global.layout.platform.block.getFetchBeforePresentation
import io.reactivex.rxjava3.core.Single
import java8.util.Optional

/**
 * A live radio block of the backend: its stations, of which the favourites (in the backend's
 * order) make the row; a block without stations is left out.
 */
class LiveRadioBlockTransformer(
    private val getPlayableFavouriteBrandsUseCase: GetPlayableFavouriteBrandsUseCase,
    private val getPrimaryBrandUseCase: GetPrimaryBrandUseCase
) : BlockTransformer<LiveRadioBlock> {

    /**
     * Builds the block at once, before anyone subscribes, since Single.just only wraps a value
     * that is already made. pageIndex becomes the block's index.
     */
    override fun transform(dto: BlockDTO, pageIndex: Int): Single<Optional<Block>> {
        if (dto.brands.isEmpty()) return Single.just(Optional.empty())
        // Keeps the brands whose favourite is not null and pairs each with it. It then numbers
        // them by their place among favourites only: brands A (favourite), B (none) and C
        // (favourite) give A at 0 and C at 1.
        val favourites = dto.brands.mapNotNull { brand -> brand.favourite?.let { brand to it } }
            .mapIndexed { index, (brand, source) -> FavouriteBrand(brand.id, brand.name, brand.stackedLogo, index, source) }
        // All brands, favourites or not, are candidates for the primary station.
        val brands = dto.brands.map { AvailableBrand(it.id, it.name, it.stackedLogo, it.unstackedLogo, it.backgroundImage) }
        // preferredBrandsSize, and so totalItems, is the number of favourites, not of all brands.
        return Single.just(
            Optional.of(
                LiveRadioBlock(
                    primaryBrandObservable = getPrimaryBrandUseCase(brands),
                    favouriteBrandsObservable = getPlayableFavouriteBrandsUseCase(favourites),
                    preferredBrandsSize = favourites.size,
                    settingsLink = SettingsLink(FavouriteBrandsLink(FavouriteBrandsMode.AMEND), R.string.settings),
                    theme = dto.theme,
                    title = dto.title,
                    subtitle = dto.subtitle,
                    identifier = dto.identifier,
                    fetchBeforePresentation = dto.getFetchBeforePresentation(),
                    timestamp = dto.timestamp,
                    dependsOn = dto.dependsOn,
                    index = pageIndex
                )
            )
        )
    }
}
