package com.global.brandhub.hubitem

/**
 * What a brand hub item's now-playing card asks of its host when one of its play controls is
 * tapped.
 */
interface PlayListener {

    fun onPlayRadioClicked()

    fun onPlayVideoClicked(videoUrl: String, title: String)
}
