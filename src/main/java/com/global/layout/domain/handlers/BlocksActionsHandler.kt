/*
 * Turns a stream of user taps on layout blocks into navigation, playback, analytics and generic
 * action handling. Taps are throttled first, then split by type. Link and click taps become
 * navigation subscriptions. Play taps start playback and publish tap metadata, and every action is
 * also sent to a handler from the factory. The caller receives the subscriptions and the
 * Completables through a callback and owns their lifetime. invoke must run before any play tap is
 * handled, because it sets the referrer state those taps read.
 */
package com.global.layout.domain.handlers

import com.global.action.ActionHandlerFactory
import com.global.action.UserAction
import com.global.action.UserActionWithArguments
import com.global.core.IResourceProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.blocks.TapExtraInfo
import com.global.guacamole.brand.BrandDescription
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.navigation.INavigator
import com.global.layout.R
import com.global.layout.domain.ReferrerState
import com.global.layout.views.actions.TapAction
import com.global.layout.views.page.block.article.item.WideCarouselItem
import com.global.layout.views.page.block.article.item.toVideo
import com.global.layout.views.page.item.LayoutLinkInfo
import com.global.logger.api.crashlytics.ICrashlyticsLogger
import com.global.navigation.BaseItem
import com.global.navigation.MainSection
import com.global.navigation.subscribeWithNavigation
import com.global.playback.domain.PlayUseCaseFactory
import com.global.videos.domain.SetRelatedVideosUseCase
import com.global.videos.domain.Video
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class BlocksActionsHandler(private val schedulers: SchedulerProvider,
                           private val navigator: INavigator,
                           private val setRelatedVideosUseCase: SetRelatedVideosUseCase,
                           private val playUseCaseFactory: PlayUseCaseFactory,
                           private val crashlyticsLogger: ICrashlyticsLogger,
                           private val tapExtraInfoSubject: BehaviorSubject<TapExtraInfo>,
                           private val messageBus: IMessageBus,
                           private val resourceProvider: IResourceProvider,
                           private val actionHandlerFactory: ActionHandlerFactory,
                           private val blocksAnalyticsHandler: BlocksAnalyticsHandler) {

    /**
     * Read at the moment each action or play tap is processed, so updates the owner makes after
     * invoke show up in later taps.
     */
    var totalVisibleBlocks = 0

    private lateinit var referrerState: ReferrerState

    operator fun invoke(viewItemClicks: Observable<UserAction>,
                        referrerState: ReferrerState,
                        section: MainSection,
                        brandDescription: BrandDescription?,
                        callback: (CompositeDisposable, List<Completable>) -> Unit) {
        // Stored for handlePlayActionTapInfo, which runs later on play taps; the stream lambdas
        // below capture the parameter directly.
        this.referrerState = referrerState

        // Each of the five streams subscribes to this chain separately, so each gets its own
        // one-second throttle window; for taps at 0 ms, 400 ms and 1200 ms, only the first and
        // third pass.
        val schedulerViewItemClicks = viewItemClicks
            .observeOn(schedulers.background)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(schedulers.main)

        // Link and click taps become three navigation subscriptions, bundled so the caller can
        // dispose them together. The two Completables in the list are not subscribed here and do
        // nothing until the caller subscribes. Link taps wait 300 ms before navigating.
        callback.invoke(CompositeDisposable(
            schedulerViewItemClicks
                .filter { it is TapAction.LinkAction }
                .delay(300L, TimeUnit.MILLISECONDS)
                .map { (it as TapAction.LinkAction).link }
                .subscribeWithNavigation(navigator),
            schedulerViewItemClicks
                .filter { it is TapAction.AdditionalLinkAction }
                .delay(300L, TimeUnit.MILLISECONDS)
                .map { (it as TapAction.AdditionalLinkAction).link }
                .subscribeWithNavigation(navigator),
            schedulerViewItemClicks
                .filter { it is TapAction.ClickAction }
                .map { (it as TapAction.ClickAction).itemClickAction }
                .doOnNext { itemClickInfo ->
                    setRelatedVideosUseCase(getRelatedItems(itemClickInfo.listItems))
                }
                .map { itemClickInfo ->
                    blocksAnalyticsHandler(
                        itemClickInfo,
                        referrerState,
                        section,
                        brandDescription
                    )
                    // Related videos are set in doOnNext and analytics are sent just above, both
                    // before navigation receives this info with the primary referrer and a
                    // secondary referrer derived from the clicked item.
                    LayoutLinkInfo(
                        itemClickInfo,
                        referrerState.primaryReferrer,
                        referrerState.secondaryReferrer(itemClickInfo)
                    )
                }
                .subscribeWithNavigation(navigator)
        ), listOf(
            schedulerViewItemClicks
                .ofType(TapAction.PlayAction::class.java)
                .flatMapCompletable { tapAction ->
                    tapAction.extraInfo?.handlePlayActionTapInfo()
                    // A failed play is turned into an error message and completion, so one bad
                    // stream does not end the play subscription for later taps.
                    playStream(tapAction).onErrorComplete { streamErrorMessage(); true }
                },
            schedulerViewItemClicks.map {
                // Every action reaches this dispatch, tap types included. Actions with arguments
                // are stamped in place with the current referrer and block count before their
                // handler sees them.
                if (it is UserActionWithArguments) {
                    it.primaryReferrer = referrerState.primaryReferrer
                    it.totalVisibleBlocks = totalVisibleBlocks
                }
                it
            }.flatMapCompletable { userAction ->
                actionHandlerFactory.getActionHandler(userAction)
                    ?.handle(userAction)
                    ?.doOnError {
                        // A missing handler yields completion without logging. A handler error is
                        // logged as an assertion and then swallowed, which keeps the dispatch
                        // stream alive.
                        crashlyticsLogger.logException(
                            AssertionError("Unsupported user action: $userAction. Check your qualifiers.")
                        )
                    }
                    ?.onErrorComplete() ?: Completable.complete()
            })
        )
    }

    /**
     * Reads the lateinit referrer state, so calling it before invoke throws. Nothing is published
     * when the block has no metadata, and a missing screen link becomes an empty string.
     */
    private fun TapExtraInfo.handlePlayActionTapInfo() {
        referrerState.getBlockMetadata(blockId)?.let { blockMetadata ->
            val tapInfo = copy(
                blockId,
                blockMetadata.blockIndex,
                this@BlocksActionsHandler.totalVisibleBlocks,
                itemIndexInBlock,
                blockMetadata.itemCount,
                referrerState.primaryReferrer.screenUniversalLink ?: ""
            )
            tapExtraInfoSubject.onNext(tapInfo)
        }
    }

    /**
     * The use case is chosen from the playable and then invoked with that same playable.
     */
    private fun playStream(tapAction: TapAction.PlayAction) = playUseCaseFactory
        .getPlayUseCase(tapAction.playable).invoke(tapAction.playable)


    private fun streamErrorMessage() {
        messageBus.postMessage(
            ErrorMessage(resourceProvider.getString(R.string.stream_error_message))
        )
    }

    // Related videos are only provided when every item is a wide carousel item
    private fun getRelatedItems(relatedItems: List<Any>): List<Video>
            = if (relatedItems.all { it is WideCarouselItem }) {
        // An empty list passes the check and maps to an empty result. Three wide items give three
        // videos, while a single item of any other type in the list gives none.
        relatedItems.map { toVideo(
            it as WideCarouselItem
        )
        }
    } else emptyList()
}
