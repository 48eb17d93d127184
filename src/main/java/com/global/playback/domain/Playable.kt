package com.global.playback.domain

/**
 * Content that can be played from a block (a station, an episode); its play use case is chosen by
 * its type.
 */
interface Playable
