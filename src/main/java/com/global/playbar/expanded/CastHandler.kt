/*
 * Reacts to the cast action by running the shared analytics helper with a callback that forwards
 * each event name and extras to the cast logger. It then maps every item of that stream to an
 * empty reducer for the expanded playbar state.
 */
package com.global.playbar.expanded

import com.global.core.IResourceProvider
import com.global.guacamole.messages.IMessageBus
import com.global.playbar.PlaybarAnalytics
import com.global.playbar.data.PlaybarDataFactory

import io.reactivex.Observable

internal class CastHandler(
    private val analytics: PlaybarAnalytics,
    private val playbarDataFactory: PlaybarDataFactory,
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider,
) :
    (ExpandedPlaybarAction.CastAction, ExpandedPlaybarState) -> Observable<(ExpandedPlaybarState) -> (ExpandedPlaybarState)> {
    override fun invoke(
        action: ExpandedPlaybarAction.CastAction,
        state: ExpandedPlaybarState
    ): Observable<(ExpandedPlaybarState) -> (ExpandedPlaybarState)> {
        return applyAnalyticsData(playbarDataFactory,
            analyticsCall = { name, extras ->
                analytics.logCastEvent(name, extras)
            }
        )
            .doOnNext {
                // The check runs per emission, so a disabled action shows the can-not-cast-replay
                // message once for each item the helper emits.
                if (!action.isEnabled) {
                    showCanNotCastReplayMessage(messageBus, resourceProvider)
                }
            }
            .map {
                ExpandedPlaybarReducers.emptyReducer()
            }
    }
}
