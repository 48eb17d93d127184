/*
 * Wraps an intent callback as a no-argument action that emits the next intent.
 */
package com.global.favourite_brands.ui

private class NextIntentAction(
    private val onIntent: (FavouriteBrandsIntent) -> Unit
): () -> Unit {

    override fun invoke() {
        onIntent(FavouriteBrandsIntent.NextIntent)
    }
}
