package com.global.favourite_brands.domain

import com.global.favourite_brands.platform.FavouriteBrandsAnalytics
import com.global.user.models.ISignInUserModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class GetAvailableBrandsUseCase(private val fetchBrandsRepository: FetchBrandsRepository) {
    operator fun invoke(): Single<AvailableBrands> = fetchBrandsRepository.fetchBrands()
}

/**
 * Saves the choice, then remembers on this device that a choice was made.
 */
class SetFavouriteBrandsUseCase(
    private val saveBrandsRepository: SaveBrandsRepository,
    private val favouriteBrandsRepository: FavouriteBrandsRepository,
    private val analytics: FavouriteBrandsAnalytics
) {
    operator fun invoke(brands: List<AvailableBrand>): Completable =
        saveBrandsRepository.saveBrands(brands).doOnComplete {
            favouriteBrandsRepository.setChosenFavouriteBrands()
            analytics.logFavouriteBrandsSaved(brands)
        }
}

class SignInStatusUseCase(private val signInUserModel: ISignInUserModel) {
    operator fun invoke(): Boolean = signInUserModel.isSignedIn
}

/**
 * True once a choice was made on this device, or, for a signed-in user, when their account holds
 * favourite stations.
 */
class UserHasChosenFavouriteBrandsUseCase(
    private val favouriteBrandsRepository: FavouriteBrandsRepository,
    private val signInUserModel: ISignInUserModel,
    private val getAvailableBrandsUseCase: GetAvailableBrandsUseCase
) {
    operator fun invoke(): Single<Boolean> = when {
        favouriteBrandsRepository.hasChosenFavouriteBrands() -> Single.just(true)
        signInUserModel.isSignedIn -> getAvailableBrandsUseCase().map { it.selected.isNotEmpty() }
        else -> Single.just(false)
    }
}
