/*
 * The actions the favourite stations core processes, each one resolved from the intent of the same
 * name.
 */
package com.global.favourite_brands.ui

import com.global.favourite_brands.domain.AvailableBrand
import com.global.guacamole.mvi3.MviAction

sealed class FavouriteBrandsAction : MviAction {
    object LoadPageAction : FavouriteBrandsAction()
    /**
     * The brand is carried along so the processor can pass it to selectedReducer;
     * DeselectBrandAction does the same with deselectedReducer.
     */
    data class SelectBrandAction(val brand: AvailableBrand) : FavouriteBrandsAction()
    data class DeselectBrandAction(val brand: AvailableBrand) : FavouriteBrandsAction()
    object NextAction : FavouriteBrandsAction()
    object SnackbarShownAction : FavouriteBrandsAction()
    object CancelAction : FavouriteBrandsAction()
}
