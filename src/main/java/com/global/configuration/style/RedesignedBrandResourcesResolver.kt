/*
 * Picks the drawables used to brand a screen for a given station brand id: an artwork placeholder
 * and an optional hero background. All ids resolve through one table held by the object. Any id
 * that is null or absent from the table receives the -1 entry, whose hero background is null.
 * Callers therefore get a value for every input, but they must handle a missing hero background.
 */
package com.global.configuration.style

import androidx.annotation.DrawableRes
import com.global.configuration.R

object RedesignedBrandResourcesResolver {

    /**
     * Table of brand id to drawables. The -1 entry must stay, because the resolver reads it with
     * getValue and would throw NoSuchElementException without it. Several brands have their own
     * placeholder but reuse another brand's hero background: 195 and 267 both point at
     * station_picker_heart, and 266 points at station_picker_lbc. Changing one of those drawables
     * therefore changes every brand that shares it.
     */
    private val BRAND_RESOURCES_MAP = hashMapOf(
        Pair(
            -1, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_image_global,
                heroBackground = null
            )
        ),
        Pair(
            1, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_album_capital,
                heroBackground = R.drawable.station_picker_capital
            )
        ),
        Pair(
            331, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_album_capital_dance,
                heroBackground = R.drawable.station_picker_capital_dance
            )
        ),
        Pair(
            7, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_album_xtra,
                heroBackground = R.drawable.station_picker_xtra
            )
        ),
        Pair(
            343, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_album_capital_chill,
                heroBackground = R.drawable.station_picker_capital_chill
            )
        ),
        Pair(
            9, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_album_heart,
                heroBackground = R.drawable.station_picker_heart
            )
        ),
        Pair(
            23, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_album_radiox,
                heroBackground = R.drawable.station_picker_radiox
            )
        ),
        Pair(
            345, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_album_radiox_cr,
                heroBackground = R.drawable.station_picker_radiox_cr
            )
        ),
        Pair(
            120, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_album_classicfm,
                heroBackground = R.drawable.station_picker_capital
            )
        ),
        Pair(
            24, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_album_lbc,
                heroBackground = R.drawable.station_picker_lbc
            )
        ),
        Pair(
            8, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_album_smooth,
                heroBackground = R.drawable.station_picker_smooth
            )
        ),
        Pair(
            44, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_album_gold,
                heroBackground = R.drawable.station_picker_gold
            )
        ),
        Pair(
            278, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_album_heart_70s,
                heroBackground = R.drawable.station_picker_heart_70s
            )
        ),
        Pair(
            195, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_album_heart_80s,
                heroBackground = R.drawable.station_picker_heart
            )
        ),
        Pair(
            276, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_album_heart_90s,
                heroBackground = R.drawable.station_picker_heart_90s
            )
        ),
        Pair(
            339, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_album_heart_00s,
                heroBackground = R.drawable.station_picker_heart_00s
            )
        ),
        Pair(
            267, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_album_heartdance,
                heroBackground = R.drawable.station_picker_heart
            )
        ),
        Pair(
            333, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_album_heart_xmas,
                heroBackground = R.drawable.station_picker_heart_xmas
            )
        ),
        Pair(
            275, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_album_capital_xtra_reloaded,
                heroBackground = R.drawable.station_picker_capital_xtra_reloaded
            )
        ),
        Pair(
            279, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_album_smooth_country,
                heroBackground = R.drawable.station_picker_smooth_country
            )
        ),
        Pair(
            280, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_album_smooth_chill,
                heroBackground = R.drawable.station_picker_smooth_chill
            )
        ),
        Pair(
            347, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_album_smooth_relax,
                heroBackground = R.drawable.station_picker_smooth_relax
            )
        ),
        Pair(
            266, RedesignedBrandResources(
                artworkPlaceholder = R.drawable.placeholder_album_lbcnews,
                heroBackground = R.drawable.station_picker_lbc
            )
        )
    )

    /**
     * Checks for null first so the map is never indexed with null, then treats an id without an
     * entry the same way. Example: getBrandResources(24) returns the LBC placeholder and
     * station_picker_lbc, while getBrandResources(null) and getBrandResources(999) both return
     * placeholder_image_global with a null heroBackground. The else branch uses getValue, which
     * cannot throw here because the first branch has already confirmed that the key exists.
     */
    fun getBrandResources(brandId: Int?): RedesignedBrandResources =
        when {
            (brandId == null || BRAND_RESOURCES_MAP[brandId] == null) -> BRAND_RESOURCES_MAP.getValue(-1)
            else -> BRAND_RESOURCES_MAP.getValue(brandId)
        }

    /**
     * As a data class, two results compare equal when both drawable ids match. heroBackground is
     * nullable because the default entry has none, while artworkPlaceholder is a non-null Int and
     * is always set.
     */
    data class RedesignedBrandResources(
        @DrawableRes val artworkPlaceholder: Int,
        @DrawableRes val heroBackground: Int?
    )
}
