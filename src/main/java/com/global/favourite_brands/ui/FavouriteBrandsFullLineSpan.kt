/*
 * A grid span that gives an item every cell still free on its current line; at the start of a
 * line, that is the full width.
 */
package com.global.favourite_brands.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private object FavouriteBrandsFullLineSpan : (LazyGridItemSpanScope) -> GridItemSpan {

    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan =
        GridItemSpan(scope.maxCurrentLineSpan)
}
