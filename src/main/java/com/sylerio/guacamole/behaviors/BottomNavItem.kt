package com.sylerio.guacamole.behaviors

import androidx.annotation.IdRes
import com.global.guacamole.data.menu.BFFFeatureDTO
import com.global.guacamole.data.menu.GlobalFeaturesDTO
import com.global.navigation.MainSection
import com.sylerio.guacamole.R

/**
 * The bottom tabs that a universal link can prefer, each with its menu item, its section and the
 * feature of the global config that serves it. A link names its tab by that feature's key.
 */
enum class BottomNavItem(
    @IdRes val itemId: Int,
    val mainSection: MainSection,
    private val feature: (GlobalFeaturesDTO) -> BFFFeatureDTO
) {
    HOME(R.id.home, MainSection.HOME, { it.homeHub }),
    STATIONS(R.id.stations, MainSection.BRANDHUB, { it.radio }),
    PODCASTS(R.id.podcasts, MainSection.PODCASTS, { it.podcasts }),
    PLAYLISTS(R.id.playlists, MainSection.PLAYLISTS, { it.playlists }),
    VIDEOS(R.id.videos, MainSection.VIDEO_HUB, { it.videoHub });

    companion object {
        /**
         * The tab whose feature has the preferred key; null when there is no preference or no
         * feature has that key (a feature without a key matches nothing).
         */
        fun from(features: GlobalFeaturesDTO, preferredTab: String?): BottomNavItem? =
            values().firstOrNull { item ->
                val key = item.feature(features).key
                key.isNotEmpty() && key == preferredTab
            }

        /** The tab whose feature page is at [path] (slashes aside); null when none is. */
        fun fromPath(features: GlobalFeaturesDTO, path: String): BottomNavItem? =
            values().firstOrNull { item ->
                val url = item.feature(features).url.trim('/')
                url.isNotEmpty() && url == path.trim('/')
            }
    }
}
