/*
 * An intent handler whose invoke is empty, so every intent is dropped.
 */
package com.global.favourite_brands.ui

private object FavouriteBrandsAmendMobilePreviewIntentHandler: (FavouriteBrandsIntent) -> Unit {

    override fun invoke(intent: FavouriteBrandsIntent) {
    }
}
