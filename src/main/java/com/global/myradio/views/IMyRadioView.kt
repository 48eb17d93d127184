package com.global.myradio.views

import com.global.guacamole.brand.BrandData
import com.global.guacamole.deeplink.IDeepLinkTarget
import com.global.guacamole.mvp.IListenableView
import com.global.guacamole.playback.tracks.data.ITrackInfo

/**
 * The MyRadio screen: the brand's label, the current track as hero and the tracks lined up after
 * it, with voting while the current track can be voted on.
 */
interface IMyRadioView : IListenableView<MyRadioViewListener> {

    fun setLabelBrand(brandData: BrandData)

    fun showMyRadioComplianceReminder()

    fun getDeepLinkTarget(): IDeepLinkTarget

    fun setCurrentTrack(currentTrack: ITrackInfo)

    /** Closes MyRadio, back to the screen it was opened from. */
    fun backToLive()

    fun setUpcomingTracks(upcomingTracks: List<ITrackInfo>)

    fun getUpcomingTracks(): List<ITrackInfo>

    fun setVotingEnabled(enabled: Boolean)
}
