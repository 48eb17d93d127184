package com.global.videos.platform

/**
 * The brand hub's socket factory, under the name the videos module gives it.
 */
typealias SocketFactory = com.global.brandhub.api.SocketFactory
