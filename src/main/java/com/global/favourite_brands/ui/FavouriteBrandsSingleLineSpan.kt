/*
 * A span function that gives each brand exactly one grid cell, whatever the scope or brand passed
 * in.
 */
package com.global.favourite_brands.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.global.favourite_brands.domain.AvailableBrand

private object FavouriteBrandsSingleLineSpan: (LazyGridItemSpanScope, AvailableBrand) -> GridItemSpan {

    override fun invoke(scope: LazyGridItemSpanScope, brand: AvailableBrand): GridItemSpan =
        GridItemSpan(1)
}
