package com.global.videos.domain

/**
 * The brand hub's live video player model, which LiveVideoBackgroundModule takes from this module.
 */
typealias LiveVideoPlayerModel = com.global.brandhub.livevideo.LiveVideoPlayerModel
