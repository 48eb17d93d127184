/*
 * Fetches and saves the user's station choice through the radio-selection API. Each call first
 * resolves the auth header from the sign-in model. Fetch splits the response into all stations and
 * the selected ones. Save sends only the ids, then writes the current time under the favourite
 * brands dependency key.
 */
package com.global.favourite_brands.platform

import com.global.favourite_brands.domain.AvailableBrand
import com.global.favourite_brands.domain.AvailableBrands
import com.global.favourite_brands.domain.FetchBrandsRepository
import com.global.favourite_brands.domain.SaveBrandsRepository
import com.global.guacamole.blocks.BlocksDependencies
import com.global.guacamole.utils.time.TimeProxy
import com.global.user.models.ISignInUserModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The user's station choice on the backend, sent with the signed-in user's token.
 */
class NetworkBrandsRepository(
    private val api: RadioSelectionApi,
    private val signInUserModel: ISignInUserModel,
    private val blocksDependencies: BlocksDependencies
) : FetchBrandsRepository, SaveBrandsRepository {

    /**
     * The header Single resolves first. If it fails, no request is made and the error passes
     * straight through.
     */
    override fun fetchBrands(): Single<AvailableBrands> =
        signInUserModel.gigyaAuthHeader.flatMap { api.brands(it) }.map { dto ->
            val brands = dto.brands.map { it to AvailableBrand(it.id, it.name, it.logo) }
            // Each DTO is paired with its domain brand, so filtering can read the selected flag
            // without copying it into AvailableBrand. Order is kept: a selected, b, c selected
            // gives available a, b, c and selected a, c.
            AvailableBrands(brands.map { it.second }, brands.filter { it.first.selected }.map { it.second })
        }

    /**
     * Once saved, the favourite brands key changes now, so the blocks that show them are fetched
     * again.
     */
    override fun saveBrands(brands: List<AvailableBrand>): Completable =
        signInUserModel.gigyaAuthHeader.flatMapCompletable { api.save(it, brands.map(AvailableBrand::id)) }
            .doOnComplete { blocksDependencies.updateDependencies(mapOf(FAVOURITE_BRANDS_DEPENDENCY_KEY to TimeProxy.currentTimeMillis())) }

    companion object {
        /**
         * The value written under this key is the time of each save in milliseconds, so every save
         * yields a new value.
         */
        const val FAVOURITE_BRANDS_DEPENDENCY_KEY = "favourite_brands"
    }
}
