package com.global.navigation.deeplink.deferred

import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.subjects.MaybeSubject
import java.util.concurrent.TimeUnit

/**
 * Deferred deep links from AppsFlyer. It subscribes when created, which must happen before the
 * SDK starts; the result is kept, and a link is handed out only once.
 */
class AppsFlyerDeferredDeepLink(
    appsFlyerLib: AppsFlyerLib = AppsFlyerLib.getInstance()
) : DeferredDeepLink {

    private val result = MaybeSubject.create<String>()

    @Volatile
    private var taken = false

    init {
        appsFlyerLib.subscribeForDeepLink({ deepLinkResult ->
            val deepLink = deepLinkResult.deepLink
                ?.takeIf { deepLinkResult.status == DeepLinkResult.Status.FOUND && it.isDeferred == true }
                ?.deepLinkValue
            if (deepLink.isNullOrEmpty()) result.onComplete() else result.onSuccess(deepLink)
        }, TIMEOUT_MILLIS)
    }

    override fun getDeepLink(): Maybe<String> = result
        .timeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS, Maybe.empty())
        .filter { !taken }
        .doOnSuccess { taken = true }

    private companion object {
        const val TIMEOUT_MILLIS = 3000L
    }
}
