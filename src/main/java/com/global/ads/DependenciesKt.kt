/*
 * Registers Koin singletons for the ads feature: an AppInfoProvider and an InAudioStreamAdsManager
 * built from three injected dependencies.
 */
package com.global.ads

import com.global.ads.inaudio.InAudioStreamAdsManager
import com.global.core.AppInfoProvider
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val googleImaQualifier = named("GOOGLE_IMA")

val adsModule = module {
    single { AppInfoProvider(get()) }
    single<InAudioStreamAdsManager> {
        InAudioStreamAdsManager.Impl(
            get(),
            get(),
            get(),
        )
    }
}
