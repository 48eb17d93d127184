package com.global.videos.domain

/**
 * The brand hub's live video interactor, under the name the videos module gives it.
 */
typealias LiveVideoInteractor = com.global.brandhub.livevideo.LiveVideoInteractor
