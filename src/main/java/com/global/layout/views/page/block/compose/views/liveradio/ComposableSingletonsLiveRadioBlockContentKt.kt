/*
 * Holds two composable lambdas, one per layout, and each builds fresh LiveRadioBlockParams from
 * the preview primary brand, now playing and favourite brands values.
 */
package com.global.layout.views.page.block.compose.views.liveradio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState

// Preview content for the mobile and tablet live radio blocks
internal object `ComposableSingletons$LiveRadioBlockContentKt` {
    /**
     * rememberUpdatedState wraps each fixed preview value as State, the type LiveRadioBlockParams
     * requires, while playBrand keeps its no-op default.
     */
    internal var lambda_1: @Composable () -> Unit = {
        LiveRadioBlockMobile(
            LiveRadioBlockParams(
                primaryBrand = rememberUpdatedState(previewPrimaryBrand),
                nowPlaying = rememberUpdatedState(previewNowPlaying),
                favouriteBrands = rememberUpdatedState(previewFavouriteBrands)
            )
        )
    }

    /**
     * Same params as lambda_1, passed to the tablet layout.
     */
    internal var lambda_2: @Composable () -> Unit = {
        LiveRadioBlockTablet(
            LiveRadioBlockParams(
                primaryBrand = rememberUpdatedState(previewPrimaryBrand),
                nowPlaying = rememberUpdatedState(previewNowPlaying),
                favouriteBrands = rememberUpdatedState(previewFavouriteBrands)
            )
        )
    }
}
