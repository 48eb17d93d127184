package com.global.favourite_brands.ui

import com.global.favourite_brands.domain.AvailableBrand
import com.global.guacamole.mvi3.MviIntent

/**
 * Every user action or screen event that the presenter receives from FavouriteBrandsActivity.
 */
sealed class FavouriteBrandsIntent : MviIntent {

    /** User cancelled favourite brands process */
    object CancelIntent : FavouriteBrandsIntent()

    /** Select brand for inclusion in selection list */
    data class SelectBrandIntent(val brand: AvailableBrand) : FavouriteBrandsIntent()

    /** Remove brand from selection list */
    data class DeselectBrandIntent(val brand: AvailableBrand) : FavouriteBrandsIntent()

    /** User indicated whether they wanted to continue. */
    object NextIntent : FavouriteBrandsIntent()

    /** Snackbar has been shown */
    object SnackbarShownIntent : FavouriteBrandsIntent()

    /** Initial intent for loading favourite brands screen */
    object LoadPageIntent : FavouriteBrandsIntent()
}
