package com.global.favourite_brands.ui

import androidx.compose.runtime.State
import com.global.guacamole.mvi3.Lce

/**
 * Upper bound on selectedBrands; canSelect rejects any further brand once this many are chosen.
 */
const val MAX_SELECTED_BRANDS = 4

/**
 * Non-Content states fall back to defaults, so every reducer can copy from a complete state.
 */
val Lce<FavouriteBrandsState>.previousContent
    get() = (this as? Lce.Content)?.data ?: FavouriteBrandsState()

/**
 * These flags read false unless the state is Content.
 */
val State<Lce<FavouriteBrandsState>>.isAmendMode
    get() = value.let { it is Lce.Content<FavouriteBrandsState> && it.data.isAmendMode }

val State<Lce<FavouriteBrandsState>>.isProgressBarEnabled
    get() = value.let { it is Lce.Content<FavouriteBrandsState> && it.data.isProgressBarEnabled }

val State<Lce<FavouriteBrandsState>>.isNextEnabled
    get() = value.let { it is Lce.Content<FavouriteBrandsState> && it.data.nextEnabled }

val State<Lce<FavouriteBrandsState>>.shouldShowErrorSnackbar
    get() = value.let { it is Lce.Content<FavouriteBrandsState> && it.data.showErrorSnackBar }

val Lce<FavouriteBrandsState>.content
    get() = (this as? Lce.Content)?.data
