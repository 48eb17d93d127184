package com.global.videos.platform

/**
 * The brand hub's socket lifecycle, under the name the videos module gives it.
 */
typealias SocketLifecycle = com.global.brandhub.lifecycle.SocketLifecycle
