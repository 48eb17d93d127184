package com.global.guacamole.playback.playbar.view

import android.text.SpannableString
import com.global.guacamole.brand.BrandData
import com.global.guacamole.mvp.IListenableView
import com.global.guacamole.mvp.IView
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.playback.tracks.data.IImageUrl

/**
 * The mini playbar at the bottom of the screens, for the stream in [getStreamIdentifier].
 */
interface IPlaybarView : IView, IListenableView<PlaybarViewListener> {
    fun setBuffering(isBuffering: Boolean)

    fun setTitle(title: String, artist: String)

    fun setSubtitle(subtitle: String)

    fun setSubtitle(subtitle: SpannableString)

    fun setImageUrl(imageUrl: IImageUrl)

    fun setPlaybackAction(action: StreamStatus.State)

    /**
     * Times in milliseconds; liveProgress is how far the broadcast is, userProgress how far the
     * listener is.
     */
    fun setProgressInfo(duration: Int, liveProgress: Int, userProgress: Int)

    fun getDefaultStationName(): String

    fun showMyRadioCompliance(brandData: BrandData)

    fun showObitModeMessage(brandTitle: String)

    /**
     * Asks the user to sign in, then runs [runnable].
     */
    fun openSignIn(runnable: Runnable)

    fun showStreamError()

    fun setContainer(container: IPlaybarContainer?)

    fun getContainer(): IPlaybarContainer?

    fun setSkipVisibility(isVisible: Boolean)

    fun setSkipEnabled(isEnabled: Boolean)

    fun setReturnToLiveEnabled(isEnabled: Boolean)

    fun openExpandedPlaybar()

    fun getStreamIdentifier(): StreamIdentifier<*>
}
