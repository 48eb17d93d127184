/*
 * Turns an intent callback into a no-argument action that sends the cancel intent.
 */
package com.global.favourite_brands.ui

private class CancelIntentAction(
    private val onIntent: (FavouriteBrandsIntent) -> Unit
): () -> Unit {

    override fun invoke() {
        onIntent(FavouriteBrandsIntent.CancelIntent)
    }
}
