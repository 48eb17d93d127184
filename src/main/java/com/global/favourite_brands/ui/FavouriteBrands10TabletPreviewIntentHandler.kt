/*
 * Accepts any screen intent and ignores it, because its invoke body is empty.
 */
package com.global.favourite_brands.ui

private object FavouriteBrands10TabletPreviewIntentHandler: (FavouriteBrandsIntent) -> Unit {

    override fun invoke(intent: FavouriteBrandsIntent) {
    }
}
