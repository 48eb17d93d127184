/*
 * Builds the lazy-grid item body, which looks up the brand at each index and draws it. The whole
 * screen state and the intent callback are passed along with it.
 */
package com.global.favourite_brands.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.global.favourite_brands.domain.AvailableBrand

private fun favouriteBrandsItemContent(
    items: List<AvailableBrand>,
    state: FavouriteBrandsState,
    onIntent: (FavouriteBrandsIntent) -> Unit
): @Composable LazyGridItemScope.(index: Int) -> Unit = { index ->
    val brand = items[index]

    AvailableBrandItem(
        state = state,
        brand = brand,
        onIntent = onIntent
    )
}
