package com.global.videos.domain

/**
 * The brand hub's on-demand video player model, which InstanceProvider takes from this module.
 */
typealias OnDemandVideoPlayerModel = com.global.brandhub.video.OnDemandVideoPlayerModel
