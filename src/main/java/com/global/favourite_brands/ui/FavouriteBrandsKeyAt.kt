/*
 * Turns a per-brand key function into an index-based one by reading items at that index.
 */
package com.global.favourite_brands.ui

import com.global.favourite_brands.domain.AvailableBrand

private class FavouriteBrandsKeyAt(
    private val key: (AvailableBrand) -> Any,
    private val items: List<AvailableBrand>
): (Int) -> Any {

    override fun invoke(index: Int): Any =
        key(items[index])
}
