/*
 * Classifies identifiers by their concrete class; isVideo holds for live or on-demand video
 * identifiers.
 */
package com.global.guacamole.playback.streams.identifiers

fun StreamIdentifier<*>.isLiveVideo(): Boolean {
    return this is LiveVideoStreamIdentifier
}

fun StreamIdentifier<*>.isOnDemandVideo(): Boolean {
    return this is OnDemandVideoStreamIdentifier
}

val StreamIdentifier<*>.isVideo: Boolean
    get() = isLiveVideo() || isOnDemandVideo()
