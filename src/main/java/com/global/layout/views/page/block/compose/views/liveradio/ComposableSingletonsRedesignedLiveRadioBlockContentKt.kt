/*
 * Holds two composable lambdas that give the redesigned mobile and tablet layouts the same preview
 * values that the non-redesigned layouts use.
 */
package com.global.layout.views.page.block.compose.views.liveradio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState

// Preview content for the redesigned mobile and tablet live radio blocks
internal object `ComposableSingletons$RedesignedLiveRadioBlockContentKt` {
    /**
     * Each preview value is wrapped in State through rememberUpdatedState because the params only
     * accept State, and the click callback stays a no-op.
     */
    internal var lambda_1: @Composable () -> Unit = {
        RedesignedLiveRadioBlockMobile(
            LiveRadioBlockParams(
                primaryBrand = rememberUpdatedState(previewPrimaryBrand),
                nowPlaying = rememberUpdatedState(previewNowPlaying),
                favouriteBrands = rememberUpdatedState(previewFavouriteBrands)
            )
        )
    }

    /**
     * Tablet variant with identical params.
     */
    internal var lambda_2: @Composable () -> Unit = {
        RedesignedLiveRadioBlockTablet(
            LiveRadioBlockParams(
                primaryBrand = rememberUpdatedState(previewPrimaryBrand),
                nowPlaying = rememberUpdatedState(previewNowPlaying),
                favouriteBrands = rememberUpdatedState(previewFavouriteBrands)
            )
        )
    }
}
