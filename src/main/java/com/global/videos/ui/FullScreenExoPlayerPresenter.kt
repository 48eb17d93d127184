package com.global.videos.ui

/**
 * The brand hub's full-screen video presenter, which FullScreenExoPlayerFragment takes from this module.
 */
typealias FullScreenExoPlayerPresenter = com.global.brandhub.video.FullScreenExoPlayerPresenter
