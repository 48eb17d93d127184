/*
 * Keeps the linking screen's state in a StateFlow and its close requests in a SharedFlow, both
 * driven by onIntent. Both page loads read the same incentive flag's payload once, each with its
 * own default and type, and write it into the state only when it differs from that default. Back
 * emits a close event, and the link button logs the start and hands the deep links to the Alexa
 * interactor. Rx subscriptions are collected and disposed when the view model is cleared.
 */
package com.global.settings.ui.linking

import androidx.lifecycle.ViewModel
import com.global.brandhub.api.BrandConfig
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_awareness.domain.model.FeatureAwarenessPage
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.settings.alexa.AlexaInteractor
import com.global.settings.domain.Description
import com.global.settings.domain.Header
import com.global.settings.domain.LinkedDevicesPage
import com.global.settings.domain.LinkingAnalytics
import com.global.settings.domain.LinkingRepository
import com.global.settings.ui.LinkingStartSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The Alexa linking screens: the incentive page comes with the incentive feature flag's payload,
 * its button opens the linking links; the linked devices page is the flag's payload too.
 */
class LinkingViewModel(
    private val alexaInteractor: AlexaInteractor,
    @Suppress("unused") private val brandConfigs: List<BrandConfig>,
    private val featureFlagProvider: FeatureFlagProvider,
    private val analytics: LinkingAnalytics,
    private val schedulers: SchedulerProvider,
    @Suppress("unused") private val linkingRepository: LinkingRepository,
    @Suppress("unused") private val alexaAppUtil: AlexaInteractor.AlexaAppUtil,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * The incentive flag is read once, at construction.
     */
    private val _state = MutableStateFlow(LinkingState(isIncentiveFlagOn = featureFlagProvider.isEnabled(INCENTIVE)))
    val state: StateFlow<LinkingState> = _state

    /** Emits when the screen is to close. */
    private val close = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * The one-slot buffer lets tryEmit succeed while a collector is still handling an earlier
     * event. With no collector the event is dropped, since nothing is replayed.
     */
    val closeEvents: SharedFlow<Unit> = close

    fun onIntent(intent: LinkingIntent) {
        when (intent) {
            LinkingIntent.LoadIncentivePageIntent -> load(FeatureAwarenessPage()) { copy(incentiveData = it) }
            LinkingIntent.LoadLinkedDevicesPageIntent -> load(EMPTY_LINKED_PAGE) { copy(linkedDevicesPage = it) }
            // tryEmit does not suspend, so the plain onIntent can emit.
            LinkingIntent.BackPressedIntent -> close.tryEmit(Unit)
            is LinkingIntent.LinkButtonClickedIntent -> {
                // Every click is logged as a user click, before the links open.
                analytics.trackLinkingStarted(LinkingStartSource.USER_CLICK)
                alexaInteractor.openLink(intent.deepLinks)
            }
        }
    }

    /**
     * For example, if the flag returns a FeatureAwarenessPage() equal to the default, only
     * isLoading is reset and incentiveData stays null. Any other page is written through set.
     */
    private fun <T : Any> load(default: T, set: LinkingState.(T) -> LinkingState) {
        // Clears any earlier error as the new load starts.
        _state.update { it.copy(isLoading = true, error = null) }
        // The default's class tells the flag provider which type to read the payload as.
        // firstOrError takes only the first value, so later flag changes are not followed. A
        // failure with no message still sets error, to the empty string.
        disposables.add(
            featureFlagProvider.observePayload(INCENTIVE, default, default.javaClass).firstOrError()
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .subscribe(
                    { page -> _state.update { if (page == default) it.copy(isLoading = false) else it.copy(isLoading = false).set(page) } },
                    { error -> _state.update { it.copy(isLoading = false, error = error.message ?: "") } },
                )
        )
    }

    /**
     * Disposes the pending loads so they cannot update the state after the view model is gone.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    private companion object {
        val INCENTIVE = Feature.ALEXA_LINKING_INCENTIVE_PAGE_FLAG
        /**
         * The default for the linked devices load, compared with each loaded page to decide
         * whether anything was loaded.
         */
        val EMPTY_LINKED_PAGE = LinkedDevicesPage("", Header("", ""), Description(""))
    }
}
