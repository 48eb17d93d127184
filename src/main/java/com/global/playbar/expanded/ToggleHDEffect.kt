/*
 * Handles the HD toggle action: when the stream requires sign-in, it emits a reducer that shows
 * the sign-in gate; otherwise it reads the current playbar data once, toggles HD for brand
 * streams, shows a snackbar with the result, logs analytics and emits an empty reducer.
 */
package com.global.playbar.expanded

import com.global.core.IResourceProvider
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier
import com.global.playbar.PlaybarAnalytics
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.playback.MediaStreamInteractor

import io.reactivex.Observable

internal class ToggleHDEffect(
    private val stream: MediaStreamInteractor,
    private val playbarDataFactory: PlaybarDataFactory,
    private val analytics: PlaybarAnalytics,
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider
) {
    operator fun invoke(
        action: ExpandedPlaybarAction.ToggleHDAction,
        state: ExpandedPlaybarState,
    ): Observable<ExpandedPlaybarReducer> {
        // The gate check comes first, so a gated user never toggles HD or triggers the snackbar
        // and analytics.
        return if (stream.shouldShowSignInGate()) {
            Observable.just(ExpandedPlaybarReducers.showSignInGateReducer(true))
        } else {
            playbarDataFactory.playbarData()
                .take(1)
                .doOnNext {
                    // Non-brand stream identifiers fail the safe cast and are skipped, yet the
                    // empty reducer is still emitted.
                    val streamId = it.streamIdentifier as? BrandStreamIdentifier
                    if (streamId != null) {
                        val isUsingAac =
                            stream.toggleHD(streamId.brand.id)
                        openHDSnackBar(messageBus, resourceProvider, isUsingAac)
                        analytics.logHDToggleEvent(it, isUsingAac, streamId.brand.id, stream.isPlaying)
                    }
                }
                .map { ExpandedPlaybarReducers.emptyReducer() }
        }
    }
}
