package com.global.videos.platform

/**
 * The brand hub's Scarlet socket controller, under the name the videos module gives it.
 */
internal typealias ScarletBrandHubSocketController = com.global.brandhub.api.ScarletBrandHubSocketController
