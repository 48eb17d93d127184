/*
 * Posts a styled confirmation message when the playbar's stream moves between live and a restarted
 * show of the same brand. PlaybarContainerPresenter calls onStreamChanged with each pair of
 * consecutive identifiers.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.core.IResourceProvider
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.messages.StyledConfirmationMessage
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.brandIdOrNull
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.sylerio.guacamole.R

import javax.inject.Inject

/**
 * Tells the user, through the message bus, when the stream of the mini playbar leaves live for the
 * restarted show of the same station or goes back to live.
 */
class PlaybarMessagePresenter @Inject constructor(
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider
) {

    /**
     * Only two transitions post anything: LIVE to LIVE_RESTART, with a title and a message, and
     * LIVE_RESTART back to LIVE, with a title only. LIVE_RESTART to MYRADIO of the same brand, for
     * example, posts nothing.
     */
    fun onStreamChanged(previous: StreamIdentifier<*>, current: StreamIdentifier<*>) {
        if (!isSameBrand(previous, current)) return
        when {
            previous.streamType == StreamType.LIVE && current.streamType == StreamType.LIVE_RESTART ->
                post(R.string.playbar_live_restarted_title, R.string.playbar_live_restarted_message, 6000)
            previous.streamType == StreamType.LIVE_RESTART && current.streamType == StreamType.LIVE ->
                post(R.string.playbar_returned_to_live_title, null, 4000)
        }
    }

    /**
     * A null brand id on the previous stream never counts as the same brand, even when the current
     * one is null too.
     */
    private fun isSameBrand(previous: StreamIdentifier<*>, current: StreamIdentifier<*>): Boolean =
        previous.brandIdOrNull != null && previous.brandIdOrNull == current.brandIdOrNull

    /**
     * Resolves the string resources when posting; a null subtitle is sent as an empty string.
     */
    private fun post(title: Int, subtitle: Int?, duration: Int) {
        messageBus.postMessage(
            StyledConfirmationMessage(
                title = resourceProvider.getString(title),
                subtitle = subtitle?.let { resourceProvider.getString(it) } ?: "",
                duration = duration
            )
        )
    }
}
