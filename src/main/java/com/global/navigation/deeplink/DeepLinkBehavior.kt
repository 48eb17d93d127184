package com.global.navigation.deeplink

import android.content.Intent
import com.global.logger.api.android_logger.Logger
import com.global.navigation.NotificationLinkPushStack
import com.global.navigation.deeplink.deferred.DeferredDeepLink
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * Opens the app's universal links: the address the launch intent carries, or else a deferred deep
 * link from the install. The address is resolved through the backend and the link it opens is
 * pushed onto the pending links, which the main screen navigates to when it resumes.
 */
class DeepLinkBehavior(
    private val deepLinkRepo: DeepLinkRepo,
    private val deferredDeepLink: DeferredDeepLink,
    private val pendingLinks: NotificationLinkPushStack,
    private val linkMapper: UniversalLinkMapper = UniversalLinkMapper()
) {

    /**
     * Completes once the link is pushed, or at once when there is none; a link that fails to
     * resolve is logged and dropped.
     */
    fun handle(intent: Intent?): Completable {
        val url = intent?.data?.takeIf { intent.action == Intent.ACTION_VIEW }?.toString()
        val address = if (url != null) Maybe.just(url) else deferredDeepLink.getDeepLink()
        return address
            .flatMapSingle { deepLinkRepo.resolve(it) }
            .doOnSuccess { pendingLinks.push(linkMapper.map(it)) }
            .doOnError { LOG.w("Unable to open deep link $url", it) }
            .ignoreElement()
            .onErrorComplete()
    }

    private companion object {
        val LOG = Logger.FACTORY.create(DeepLinkBehavior::class)
    }
}
