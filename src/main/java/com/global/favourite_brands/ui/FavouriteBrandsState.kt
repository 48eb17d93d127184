/*
 * Holds the screen's immutable UI state. The empty-list and false defaults describe the screen
 * before any brands load, and the reducers derive each new state with copy.
 */
package com.global.favourite_brands.ui

import com.global.favourite_brands.domain.AvailableBrand

data class FavouriteBrandsState(
    val availableBrands: List<AvailableBrand> = listOf(),
    val oldSelectedBrands: List<AvailableBrand> = listOf(),
    val selectedBrands: List<AvailableBrand> = listOf(),
    val nextEnabled: Boolean = false,
    val isAmendMode: Boolean = false,
    val isProgressBarEnabled: Boolean = false,
    val showErrorSnackBar: Boolean = false,
)
