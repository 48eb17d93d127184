package com.global.playback

import com.global.playback.domain.PlayUseCaseFactory
import org.koin.dsl.module

/**
 * Playing from the app's blocks: the factory that finds the play use case of each kind of playable.
 */
val playbackModule = module {
    single { PlayUseCaseFactory(getKoin()) }
}
