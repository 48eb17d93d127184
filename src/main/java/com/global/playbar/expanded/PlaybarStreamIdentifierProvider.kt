package com.global.playbar.expanded

import com.global.corecontracts.brand.IBrandPreferences
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.nowplaying.Show
import com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import javax.inject.Inject

/**
 * The live and live-restart stream identifiers of the playbar's brand, on the station that the
 * brand's stored localization names. Without a brand there is no live identifier.
 */
open class PlaybarStreamIdentifierProvider @Inject constructor(
    private val brand: BrandData?,
    private val brandPreferences: IBrandPreferences,
) {

    fun liveIdentifier(): LiveStreamIdentifier? = brand?.let { LiveStreamIdentifier(it) }

    /** Without a brand the identifier names no station. */
    fun liveRestartIdentifier(show: Show, brand: BrandData? = this.brand): LiveRestartStreamIdentifier =
        LiveRestartStreamIdentifier(
            brand,
            brand?.let { brandPreferences.getLocalizationId(it).get() } ?: 0,
            brand?.let { brandPreferences.getLocalizationUniversalId(it).get() }.orEmpty(),
            show,
        )
}
