/*
 * Registers the share feature's Koin bindings: the NativeShareUtil object and ShareAnalyticsImpl
 * as singletons, and a new ShareContent per request built from a caller-supplied context provider.
 */
package com.global.sharecontent

import android.content.Context
import com.global.corecontracts.share.IShareContent
import com.global.corecontracts.share.ShareAnalytics
import org.koin.dsl.module

val shareContentModule = module {
    single { NativeShareUtil }
    factory<IShareContent> { (contextProvider: () -> Context) ->
        ShareContent(contextProvider, get(), get())
    }
    single<ShareAnalytics> {
        ShareAnalyticsImpl(get())
    }
}
