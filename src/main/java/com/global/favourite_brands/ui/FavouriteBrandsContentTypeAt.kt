/*
 * Adapts a per-brand content-type function into an index-based one; an index outside items throws.
 */
package com.global.favourite_brands.ui

import com.global.favourite_brands.domain.AvailableBrand

private class FavouriteBrandsContentTypeAt(
    private val contentType: (AvailableBrand) -> Any?,
    private val items: List<AvailableBrand>
): (Int) -> Any? {

    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
