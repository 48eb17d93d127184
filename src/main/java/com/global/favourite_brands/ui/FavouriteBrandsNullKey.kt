/*
 * A key function that returns null for whatever item is passed in.
 */
package com.global.favourite_brands.ui

private object FavouriteBrandsNullKey: (Any?) -> Nothing? {

    override fun invoke(item: Any?): Nothing? =
        null
}
