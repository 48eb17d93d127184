/*
 * Supplies the in-audio ads graph. The ad info and the IAB consent string repo come from Koin. DAX
 * is built from the stream url player id, a data collector fed by location and ad info, and an
 * HTTP-backed sender. The coordinator wraps DAX together with the consent repo. Bindings marked
 * @Reusable may be cached and shared, while Dax is @Singleton, so only one instance lives in the
 * owning component.
 */
package com.sylerio.guacamole.injection.modules

import com.global.ads.inaudio.InAudioStreamAdsCoordinatorImpl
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
import dagger.Reusable
import javax.inject.Singleton
import org.koin.java.KoinJavaComponent

/**
 * In-audio ads: DAX and the coordinator that the stream models decorate their URLs with. The
 * consent string and the advertising information are Koin's.
 */
@Module
class AdsModule {

    /**
     * Looks the provider up in Koin each time Dagger calls this method. Koin must already be
     * started with AdInfoProvider registered, or the lookup fails.
     */
    @Provides
    @Reusable
    fun provideAdInfoProvider(): AdInfoProvider = KoinJavaComponent.get(AdInfoProvider::class.java)

    /**
     * Asks Koin for the concrete IabConsentStringRepo and exposes it under the IConsentStringRepo
     * contract, so consumers see only the contract.
     */
    @Provides
    @Reusable
    fun provideConsentStringRepo(): IConsentStringRepo = KoinJavaComponent.get(IabConsentStringRepo::class.java)

    /**
     * The collector receives the location interactor and the ad info as constructor arguments.
     */
    @Provides
    @Reusable
    fun providesDaxDataCollector(lastKnownLocation: GetLastKnownLocationInteractor, adInfoProvider: AdInfoProvider) =
        DaxDataCollector(lastKnownLocation, adInfoProvider)

    @Provides
    @Reusable
    fun providesDaxSender(httpClientProvider: IHttpClientProvider) = DaxSender(httpClientProvider)

    /**
     * Singleton, so every consumer in the owning component shares one Dax, together with the
     * collector and sender it was built with.
     */
    @Provides
    @Singleton
    fun providesDax(streamUrlPlayerId: IStreamUrlPlayerId, daxDataCollector: DaxDataCollector, daxSender: DaxSender) =
        Dax(streamUrlPlayerId, daxDataCollector, daxSender)

    /**
     * The sign-in preferences, the advertising information and the location reach the ad server
     * through DAX's data collector, not through the coordinator.
     */
    @Provides
    @Reusable
    fun provideInAudioStreamAds(
        dax: Dax,
        iabConsentStringRepo: IConsentStringRepo,
        @Suppress("UNUSED_PARAMETER") preferences: UserPreferences,
        @Suppress("UNUSED_PARAMETER") adInfoProvider: AdInfoProvider,
        @Suppress("UNUSED_PARAMETER") lastKnownLocation: GetLastKnownLocationInteractor,
    ): InAudioStreamAdsCoordinator = InAudioStreamAdsCoordinatorImpl(dax, iabConsentStringRepo)
}
