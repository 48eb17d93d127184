package com.sylerio.guacamole.injection.modules

import com.global.userconsent.consent.UserConsentChecker
import com.global.userconsent.repository.ConsentRepository
import com.global.userconsent.vendors.CustomVendor
import com.global.userconsent.vendors.Vendor
import com.sylerio.guacamole.userconsent.initialisers.ConsentAwareInitialiser
import dagger.Module
import dagger.Provides
import javax.inject.Named
import org.koin.java.KoinJavaComponent

/**
 * The consent checks of the vendors the app starts: the repository is Koin's (userConsentModule),
 * and each checker asks it about one vendor.
 */
@Module
class ConsentModule {

    @Provides
    fun provideConsentRepository(): ConsentRepository =
        KoinJavaComponent.get(ConsentRepository::class.java)

    @Provides
    @Named(FACEBOOK)
    fun providesFacebookConsentChecker(consentRepository: ConsentRepository): UserConsentChecker =
        UserConsentChecker { consentRepository.hasConsent(FacebookVendor) }

    @Provides
    fun provideConsentAwareInitialiser(@Named(FACEBOOK) facebookConsentChecker: UserConsentChecker): ConsentAwareInitialiser =
        ConsentAwareInitialiser(facebookConsentChecker)

    @Provides
    @Named(APPS_FLYER)
    fun providesAppsFlyerUserConsentChecker(consentRepository: ConsentRepository): UserConsentChecker =
        UserConsentChecker { consentRepository.hasConsent(AppsFlyerVendor) }

    /**
     * AppsFlyer is on the IAB vendor list; it needs its vendor consent and storage on the device.
     */
    private object AppsFlyerVendor : Vendor {
        override val id = 63
        override fun purposes() = setOf(STORE_AND_ACCESS_INFORMATION)
    }

    /**
     * Facebook is not on the IAB vendor list, so only its purpose is checked.
     */
    private object FacebookVendor : CustomVendor {
        override val id = 0
        override fun purposes() = setOf(STORE_AND_ACCESS_INFORMATION)
    }

    companion object {
        const val FACEBOOK = "facebook"
        const val APPS_FLYER = "appsFlyer"
        private const val STORE_AND_ACCESS_INFORMATION = 1
    }
}
