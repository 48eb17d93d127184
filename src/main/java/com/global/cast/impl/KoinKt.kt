/*
 * Koin module for the cast implementation: observables, interactor, CastPlayer and the named
 * preparer are shared singletons, while the lifecycle listener and analytics are rebuilt per
 * request.
 */
package com.global.cast.impl

import com.global.cast.api.CastSessionInteractor
import com.global.cast.impl.analytics.CastSessionAnalytics
import com.global.cast.impl.analytics.CastSessionLifecycleListener
import com.global.cast.impl.util.CastSessionObservable
import com.global.cast.impl.util.CastSessionObservableImpl
import com.global.cast.impl.util.IPlaybackTargetObservable
import com.global.cast.impl.util.PlaybackTargetObservable
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.sylerio.audioservice.service.playback.DefaultPlaybackPreparer
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

public val castImplModule: Module = module {
    // Bound to its interface too, so injecting either type returns this one instance.
    singleOf(::PlaybackTargetObservable) { bind<IPlaybackTargetObservable>()}
    singleOf(::CastSessionObservableImpl) { bind<CastSessionObservable>() }
    single { CastPlayer(get()) }
    singleOf(::CastSessionInteractorImpl) { bind<CastSessionInteractor>() }
    factoryOf(::CastSessionLifecycleListener)
    // Fresh analytics per injection; the third argument is a lambda, so that dependency resolves
    // only when invoked.
    factory {
        CastSessionAnalytics(
            get(),
            get(),
            { get() },
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    // Only lookups using this name qualifier get the cast preparer.
    single<DefaultPlaybackPreparer>(named("CastPlaybackPreparer")) {
        CastPlaybackPreparerImpl(get(), get())
    }
}
