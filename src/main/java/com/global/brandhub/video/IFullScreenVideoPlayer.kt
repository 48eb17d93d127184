/*
 * Contract for switching a video player into or out of full-screen mode.
 */
package com.global.brandhub.video

interface IFullScreenVideoPlayer {
    fun setFullScreenMode(isOn: Boolean)
}
