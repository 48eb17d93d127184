package com.sylerio.guacamole.injection.modules

import com.global.ads.inaudio.dax.Dax
import com.global.ads.inaudio.dax.sonar.DaxSender
import com.global.ads.inaudio.dax.sonar.data.DaxDataCollector
import com.global.core.AdInfoProvider
import com.global.core.IStreamUrlPlayerId
import com.global.corecontracts.ads.IConsentStringRepo
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.global.guacamole.api.IHttpClientProvider
import com.global.guacamole.storage.UserPreferences
import com.global.location.platform.GetLastKnownLocationInteractor
import com.global.userconsent.iab.IabConsentStringRepo
import dagger.Module
import dagger.Provides
import org.koin.java.KoinJavaComponent

/**
 * The in-audio ads: DAX decorates the stream URLs with the listener's ad parameters and reports the
 * listening sessions. The ad information and the IAB consent string are Koin's.
 */
@Module
class AdsModule {

    @Provides
    fun provideAdInfoProvider(): AdInfoProvider = KoinJavaComponent.get(AdInfoProvider::class.java)

    @Provides
    fun provideConsentStringRepo(): IConsentStringRepo = KoinJavaComponent.get(IabConsentStringRepo::class.java)

    @Provides
    fun providesDaxDataCollector(
        lastKnownLocation: GetLastKnownLocationInteractor,
        adInfoProvider: AdInfoProvider
    ): DaxDataCollector = DaxDataCollector(lastKnownLocation, adInfoProvider)

    @Provides
    fun providesDaxSender(httpClientProvider: IHttpClientProvider): DaxSender = DaxSender(httpClientProvider)

    @Provides
    fun providesDax(
        streamUrlPlayerId: IStreamUrlPlayerId,
        daxDataCollector: DaxDataCollector,
        daxSender: DaxSender
    ): Dax = Dax(streamUrlPlayerId, daxDataCollector, daxSender)

    @Provides
    fun provideInAudioStreamAds(
        dax: Dax,
        iabConsentStringRepo: IConsentStringRepo,
        preferences: UserPreferences,
        adInfoProvider: AdInfoProvider,
        lastKnownLocation: GetLastKnownLocationInteractor
    ): InAudioStreamAdsCoordinator =
        DaxInAudioStreamAdsCoordinator(dax, iabConsentStringRepo, preferences, adInfoProvider, lastKnownLocation)
}
