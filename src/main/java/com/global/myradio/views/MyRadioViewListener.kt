package com.global.myradio.views

import com.global.guacamole.data.myradio.types.MyRadioPresenterLinkDTO

/**
 * User events of the MyRadio screen.
 */
interface MyRadioViewListener {

    fun onHeroTrackSwiped()

    fun onPresenterLinkTapped(presenterLinkDTO: MyRadioPresenterLinkDTO)

    /** The upcoming track with this id was swiped or tapped away. */
    fun onTrackRemoved(trackId: Int)

    fun onBackToLiveClicked(animateBackOut: Boolean)

    fun onVoteUp()

    fun onVoteDown()

    fun onVoteDownAnimationEnd()
}
