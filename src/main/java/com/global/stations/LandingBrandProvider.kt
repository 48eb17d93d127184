/*
 * Chooses the brand id to land on from three inputs: the app's configured brand, the last played
 * brand from preferences, and each brand's theme in the station list. get() reads the last played
 * id once and falls back to an empty value if that read fails. When an app brand is set, get()
 * compares the two brands' themes through hasSameTheme, which takes only the first station list
 * that stationsObservable emits.
 */
package com.global.stations

import com.global.guacamole.brand.BrandData
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.storage.LastPlayedPreferences

import io.reactivex.rxjava3.core.Single

import java8.util.Optional

class LandingBrandProvider(
    private val brandProvider: BrandProvider,
    private val lastPlayedPreferences: LastPlayedPreferences,
    private val stationsModel: StationsModel
) {
    // Without an app brand the last played brand is used; otherwise the last played brand
    // is only kept when it shares the app brand's theme.
    fun get(): Single<Optional<Int>> {
        val brandId = brandProvider.brandId()

        // -1 means there is no app brand, so the result is empty when nothing was played or the
        // preference read errors.
        return if (brandId == -1) {
            lastPlayedPreferences.lastPlayedBrandId().firstOrError()
                .onErrorReturnItem(Optional.empty())
        } else {
            // Example: with app brand 3 and last played 7 both themed "x", the result is 7; with
            // different themes or no last played brand, it is 3.
            lastPlayedPreferences.lastPlayedBrandId().firstOrError()
                .onErrorReturnItem(Optional.empty())
                .flatMap { lastPlayedOptional ->
                    lastPlayedOptional
                        .map { lastPlayedId ->
                            hasSameTheme(lastPlayedId, brandId)
                                .map { hasSameTheme ->
                                    if (hasSameTheme) Optional.of(lastPlayedId) else Optional.of(brandId)
                                }
                        }
                        .orElse(Single.just(Optional.of(brandId)))
                }
        }
    }

    /**
     * A brand missing from the list has a null theme, so two unknown ids count as having the same
     * theme.
     */
    internal fun hasSameTheme(brandId1: Int, brandId2: Int): Single<Boolean> {
        return stationsModel.stationsObservable.firstOrError().map { stations ->
            getThemeOf(stations, brandId1) == getThemeOf(stations, brandId2)
        }
    }

    private fun getThemeOf(stations: List<BrandData>, brandId: Int): String? {
        return stations.firstOrNull { it.id == brandId }?.theme
    }
}
