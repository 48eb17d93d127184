/*
 * Adapts a per-brand span function to the scope-and-index form a lazy grid's span callback takes.
 * It forwards the scope together with the brand found at that index; an index outside items
 * throws.
 */
package com.global.favourite_brands.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.global.favourite_brands.domain.AvailableBrand

private class FavouriteBrandsSpanAt(
    private val span: (LazyGridItemSpanScope, AvailableBrand) -> GridItemSpan,
    private val items: List<AvailableBrand>
): (LazyGridItemSpanScope, Int) -> GridItemSpan {

    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, items[index])
}
