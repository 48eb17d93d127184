package com.global.favourite_brands.domain

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface FetchBrandsRepository {
    fun fetchBrands(): Single<AvailableBrands>
}

interface SaveBrandsRepository {
    fun saveBrands(brands: List<AvailableBrand>): Completable
}

/**
 * Whether the user has chosen favourite stations on this device.
 */
interface FavouriteBrandsRepository {
    fun hasChosenFavouriteBrands(): Boolean
    fun setChosenFavouriteBrands()
}
