package com.global.videos.platform

/**
 * The brand hub's socket lifecycle state, under the name the videos module gives it.
 */
internal typealias SocketLifecycleRepository = com.global.brandhub.lifecycle.SocketLifecycleRepository
