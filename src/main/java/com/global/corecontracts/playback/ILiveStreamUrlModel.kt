package com.global.corecontracts.playback

/**
 * Builds the stream URL of a live station.
 */
interface ILiveStreamUrlModel
