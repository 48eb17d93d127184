package com.global.userconsent

import com.global.userconsent.iab.IabConsentStringRepo
import com.global.userconsent.repository.CachedConsentRepository
import com.global.userconsent.repository.ConsentRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val userConsentModule = module {
    single { IabConsentStringRepo(androidContext()) }
    // One repository, so the stored consent and its string are shared by every caller.
    singleOf(::CachedConsentRepository) { bind<ConsentRepository>() }
}
