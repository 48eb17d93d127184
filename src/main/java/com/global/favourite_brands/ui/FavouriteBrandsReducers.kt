/*
 * Produces state-transition functions for the favourite-brands screen. Each call returns a lambda
 * that copies the current state's previous content with a few fields changed and wraps the copy in
 * Lce.Content, so every reducer yields content whatever state it receives. The error reducer sets
 * the snackbar flag, and only snackbarShownReducer clears it. Selection and deselection update
 * selectedBrands and recompute nextEnabled together.
 */
package com.global.favourite_brands.ui

import com.global.favourite_brands.domain.AvailableBrand
import com.global.guacamole.mvi3.Lce

object FavouriteBrandsReducers {

    /**
     * Both oldSelectedBrands and selectedBrands start as the preselected list, so Next is enabled
     * only when something was preselected.
     */
    fun successReducer(
        availableBrands: List<AvailableBrand>,
        preselectedBrands: List<AvailableBrand>,
        isAmendMode: Boolean
    ): (Lce<FavouriteBrandsState>) -> Lce<FavouriteBrandsState> = { state ->
        Lce.Content(
            state.previousContent.copy(
                availableBrands = availableBrands,
                oldSelectedBrands = preselectedBrands,
                selectedBrands = preselectedBrands,
                nextEnabled = preselectedBrands.isNotEmpty(),
                isAmendMode = isAmendMode
            )
        )
    }

    fun loadingSpinnerReducer(): (Lce<FavouriteBrandsState>) -> Lce<FavouriteBrandsState> =
        { state -> Lce.Content(state.previousContent.copy(isProgressBarEnabled = true)) }

    fun errorMessageReducer(): (Lce<FavouriteBrandsState>) -> Lce<FavouriteBrandsState> =
        { state ->
            Lce.Content(
                state.previousContent.copy(
                    isProgressBarEnabled = false,
                    showErrorSnackBar = true
                )
            )
        }

    fun selectedReducer(brand: AvailableBrand): (Lce<FavouriteBrandsState>) -> Lce<FavouriteBrandsState> =
        { state ->
            val previousBrands = state.previousContent.selectedBrands
            val brandsToAdd = listOf(brand).takeWhile { canSelect(it, previousBrands) }
            Lce.Content(
                state.previousContent.copy(
                    selectedBrands = previousBrands + brandsToAdd,
                    nextEnabled = true
                )
            )
        }

    /**
     * Rejects a duplicate, and rejects any addition once MAX_SELECTED_BRANDS brands are already
     * chosen.
     */
    internal fun canSelect(brand: AvailableBrand, previousBrands: List<AvailableBrand>) =
        !previousBrands.contains(brand) && previousBrands.size < MAX_SELECTED_BRANDS

    fun deselectedReducer(brand: AvailableBrand): (Lce<FavouriteBrandsState>) -> Lce<FavouriteBrandsState> =
        { state ->
            val brandsToDeselect = state.previousContent.selectedBrands.filterNot { it == brand }
            Lce.Content(
                state.previousContent.copy(
                    selectedBrands = brandsToDeselect,
                    nextEnabled = brandsToDeselect.isNotEmpty()
                )
            )
        }

    fun snackbarShownReducer(): (Lce<FavouriteBrandsState>) -> Lce<FavouriteBrandsState> =
        { state ->
            Lce.Content(
                state.previousContent.copy(
                    showErrorSnackBar = false
                )
            )
        }
}
