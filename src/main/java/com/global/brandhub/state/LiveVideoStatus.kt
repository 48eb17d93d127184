/*
 * Live video is either inactive with no payload or active with its data.
 */
package com.global.brandhub.state

sealed class LiveVideoStatus {
    object INACTIVE: LiveVideoStatus()
    data class ACTIVE(val liveVideoData: LiveVideoData) : LiveVideoStatus()
}
