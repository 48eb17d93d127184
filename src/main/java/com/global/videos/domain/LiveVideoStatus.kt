package com.global.videos.domain

/**
 * The brand hub's live video status, under the name the videos module gives it.
 */
typealias LiveVideoStatus = com.global.brandhub.state.LiveVideoStatus
