/*
 * Maps numeric brand ids to a pair of Android style resources, a main theme and a mood theme, and
 * hands out either one through two static lookups. Both lookups go through one private resolver,
 * so an id missing from the table gets the themes of the -1 entry instead of failing.
 */
package com.global.configuration.style

import androidx.annotation.StyleRes
import com.global.configuration.R

object BrandThemeResolver {

    /**
     * Keyed by brand id. The -1 entry is the default that the resolver relies on, so removing it
     * would make getValue throw for every unknown id. Ids 1 and 349 share the same pair of styles.
     */
    private val BRAND_RESOURCES_MAP = mapOf(
        Pair(-1, BrandResources(R.style.GlobalTheme, R.style.GlobalMoodTheme)),
        Pair(1, BrandResources(R.style.CapitalTheme, R.style.CapitalMoodTheme)),
        Pair(331, BrandResources(R.style.CapitalDanceTheme, R.style.CapitalDanceMoodTheme)),
        Pair(7, BrandResources(R.style.CapitalXtraTheme, R.style.CapitalXtraMoodTheme)),
        Pair(343, BrandResources(R.style.CapitalChillTheme, R.style.CapitalChillMoodTheme)),
        Pair(349, BrandResources(R.style.CapitalTheme, R.style.CapitalMoodTheme)),
        Pair(9, BrandResources(R.style.HeartTheme, R.style.HeartMoodTheme)),
        Pair(23, BrandResources(R.style.RadioXTheme, R.style.RadioXMoodTheme)),
        Pair(345, BrandResources(R.style.RadioXClassicRockTheme, R.style.RadioXClassicRockMoodTheme)),
        Pair(120, BrandResources(R.style.ClassicTheme, R.style.ClassicMoodTheme)),
        Pair(24, BrandResources(R.style.LbcTheme, R.style.LbcMoodTheme)),
        Pair(8, BrandResources(R.style.SmoothTheme, R.style.SmoothMoodTheme)),
        Pair(44, BrandResources(R.style.GoldTheme, R.style.GoldMoodTheme)),
        Pair(278, BrandResources(R.style.Heart70sTheme, R.style.Heart70sMoodTheme)),
        Pair(195, BrandResources(R.style.Heart80sTheme, R.style.Heart80sMoodTheme)),
        Pair(276, BrandResources(R.style.Heart90sTheme, R.style.Heart90sMoodTheme)),
        Pair(339, BrandResources(R.style.Heart00sTheme, R.style.Heart00sMoodTheme)),
        Pair(267, BrandResources(R.style.HeartDanceTheme, R.style.HeartDanceMoodTheme)),
        Pair(333, BrandResources(R.style.HeartXmasTheme, R.style.HeartXmasMoodTheme)),
        Pair(275, BrandResources(R.style.CapitalXtraReloadedTheme, R.style.CapitalXtraReloadedMoodTheme)),
        Pair(279, BrandResources(R.style.SmoothCountryTheme, R.style.SmoothCountryMoodTheme)),
        Pair(280, BrandResources(R.style.SmoothChillTheme, R.style.SmoothChillMoodTheme)),
        Pair(347, BrandResources(R.style.SmoothRelaxTheme, R.style.SmoothRelaxMoodTheme)),
        Pair(266, BrandResources(R.style.LbcNewsTheme, R.style.LbcNewsMoodTheme))
    )

    /**
     * Example: getTheme(9) returns R.style.HeartTheme, while getTheme(999) finds no entry and
     * returns R.style.GlobalTheme.
     */
    @JvmStatic
    fun getTheme(brandId: Int) = getBrandResources(brandId).mainTheme

    /**
     * Uses the same lookup as getTheme but takes the second style of the pair, so
     * getMoodTheme(999) returns R.style.GlobalMoodTheme.
     */
    @JvmStatic
    fun getMoodTheme(brandId: Int) = getBrandResources(brandId).moodTheme

    // Unknown brands fall back to the default (-1) entry
    private fun getBrandResources(brandId: Int): BrandResources =
        BRAND_RESOURCES_MAP[brandId] ?: BRAND_RESOURCES_MAP.getValue(-1)

    /**
     * Private holder, so callers only ever see the raw style ids and never the pair itself.
     */
    private class BrandResources(
        @StyleRes val mainTheme: Int,
        @StyleRes val moodTheme: Int
    )
}
