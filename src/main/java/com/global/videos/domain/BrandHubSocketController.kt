package com.global.videos.domain

/**
 * The brand hub's socket controller, under the name the videos module gives it.
 */
typealias BrandHubSocketController = com.global.brandhub.api.BrandHubSocketController
