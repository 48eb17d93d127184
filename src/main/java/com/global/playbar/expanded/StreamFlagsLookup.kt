/*
 * Pairs a brand stream identifier with the live restart HLS migration flag and the live restart HD
 * HLS migration flag, producing the Triple that HdStateFlow consumes.
 */
package com.global.playbar.expanded

import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier
import com.global.guacamole.utils.rx3.toRx2Observable

import io.reactivex.ObservableSource
import io.reactivex.rxjava3.core.Observable

internal class StreamFlagsLookup(
    private val featureFlagProvider: FeatureFlagProvider
) : (BrandStreamIdentifier) -> ObservableSource<(Triple<BrandStreamIdentifier, Boolean, Boolean>)> {

    /**
     * zip emits only after both flag streams have emitted, pairing their values by position; the
     * RxJava 3 result is converted for the RxJava 2 flatMap in GetMetadataEffect.
     */
    override fun invoke(
        streamIdentifier: BrandStreamIdentifier
    ): ObservableSource<(Triple<BrandStreamIdentifier, Boolean, Boolean>)> =
        Observable.zip(
                featureFlagProvider.observeState(
                    Feature.LIVE_RESTART_HLS_MIGRATION
                ),
                featureFlagProvider.observeState(
                    Feature.LIVE_RESTART_HD_HLS_MIGRATION
                ),
                StreamFlagsZipper(streamIdentifier)
            )
            .toRx2Observable()

}
