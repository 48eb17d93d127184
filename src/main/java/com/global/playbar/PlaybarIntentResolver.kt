/*
 * Builds the Intent that opens ExpandedPlaybarActivity for a stream, carrying its StreamIdentifier
 * under STREAM_ID_ARGUMENT_KEY; the Context is injected lazily by Koin on first use.
 */
package com.global.playbar

import android.content.Context
import android.content.Intent

import androidx.core.os.bundleOf

import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.playbar.expanded.ExpandedPlaybarActivity

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlaybarIntentResolver : KoinComponent {
    private val context by inject<Context>()
    fun fromStreamIdentifier(identifier: StreamIdentifier<*>) : Intent {
        return Intent(context, ExpandedPlaybarActivity::class.java)
            .putExtras(getPlaybarExtras(identifier))
    }

    /**
     * bundleOf throws IllegalArgumentException at runtime if the identifier's class is not a type
     * a Bundle can hold.
     */
    private fun getPlaybarExtras(identifier: StreamIdentifier<*>) = bundleOf(
        STREAM_ID_ARGUMENT_KEY to identifier
    )


    companion object {
        const val STREAM_ID_ARGUMENT_KEY = "streamId"
        const val SHOW_MY_RADIO_CONSENT_KEY = "showConsent"
    }
}
