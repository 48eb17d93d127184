/*
 * Turns each settings intent into one action and gives each action an Rx processor that emits
 * state updates, while navigation is done as a side effect. Loading pairs the first station list
 * with the Alexa status. The general rows are read from consent, config and preferences on a
 * background thread. The options that leave the screen go through the local open helper, which
 * logs the option and navigates while the state stays as it is.
 */
package com.global.settings.ui

import android.content.Context
import android.os.Build
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.mvi3.BaseMviPresenter
import com.global.guacamole.mvi3.MviView
import com.global.guacamole.storage.Preferences
import com.global.navigation.links.ChromeTabLink
import com.global.settings.FeedbackInfo
import com.global.settings.R
import com.global.settings.SettingsAnalytics
import com.global.settings.api.data.SettingsLink
import com.global.settings.alexa.AlexaInteractor
import com.global.settings.domain.LinkingAnalytics
import com.global.settings.domain.LinkingRepository
import com.global.settings.domain.SettingsRepository
import com.global.settings.sleep.SleepNotificationHelper
import com.global.stations.StationsModel
import com.global.userconsent.GetSourcePointParamsInteractor
import io.reactivex.rxjava3.core.Observable

/**
 * The settings list: stations and the Alexa row load on start, the general rows when their view is
 * ready; each option opens its screen. A failed Alexa status leaves the row hidden.
 */
class SettingsPresenter(
    context: Context,
    stationsModel: StationsModel,
    settingsRepository: SettingsRepository,
    globalConfigInteractor: GlobalConfigInteractor,
    featureFlagProvider: FeatureFlagProvider,
    preferences: Preferences,
    getSourcePointParams: GetSourcePointParamsInteractor,
    analytics: SettingsAnalytics,
    schedulers: SchedulerProvider,
    linkingAnalytics: LinkingAnalytics,
    @Suppress("UNUSED_PARAMETER") alexaInteractor: AlexaInteractor,
    @Suppress("UNUSED_PARAMETER") alexaAppUtil: AlexaInteractor.AlexaAppUtil,
    @Suppress("UNUSED_PARAMETER") linkingRepository: LinkingRepository,
    sleepNotificationHelper: SleepNotificationHelper,
) : BaseMviPresenter<MviView<SettingsIntent, SettingsState>, SettingsState, SettingsIntent, SettingsAction>(
    initialState = SettingsState.DEFAULT_STATE,
    initialIntent = SettingsIntent.InitialIntent,
    mviCore = {
        registerIntentResolvers {
            // This is the initialIntent given to the base presenter. Its load emits loading, then
            // the data and stopLoading, or only stopLoading if the stations fail. A failed Alexa
            // status becomes an empty AlexaStatus, so the stations still load.
            resolver<SettingsIntent.InitialIntent> { _ -> SettingsAction.LoadDataAction }
            // Reads consent params, config links and the metered-download preference on the
            // background scheduler, and applies them as one update.
            resolver<SettingsIntent.GeneralSettingsViewReady> { _ -> SettingsAction.GeneralSettingsViewReady }
            resolver<SettingsIntent.BrandSettingClicked> { SettingsAction.BrandSettingClicked(it.brandData) }
            // Most click actions end in the local open helper. It logs the option when subscribed,
            // emits an empty update and navigates as a side effect. When the link is null it skips
            // navigation, for example for consent without source point params.
            resolver<SettingsIntent.CatchupAutodownloadsClicked> { _ -> SettingsAction.CatchupAutodownloadsClicked }
            resolver<SettingsIntent.PlaybackAutoplayClicked> { _ -> SettingsAction.PlaybackAutoplayClicked }
            resolver<SettingsIntent.UserConsentClicked> { _ -> SettingsAction.UserConsentClicked }
            resolver<SettingsIntent.ThirdPartyLicensesClicked> { _ -> SettingsAction.ThirdPartyLicensesClicked }
            resolver<SettingsIntent.ManageAudienceClicked> { _ -> SettingsAction.ManageAudienceClicked }
            resolver<SettingsIntent.PolicyLinkClicked> { SettingsAction.PolicyLinkClicked(it.tag) }
            resolver<SettingsIntent.ProvideFeedback> { _ -> SettingsAction.ProvideFeedback }
            // The listener travels with the action, and its processor opens the QR dialog on the
            // main scheduler.
            resolver<SettingsIntent.QRCodeRequested> { SettingsAction.QRCodeRequested(it.debugConfigListener) }
            // The source names the analytics event and is also reported to the linking analytics.
            resolver<SettingsIntent.AlexaAccountLinking> { SettingsAction.AlexaAccountLinking(it.source) }
            // The context travels with the action because the picker dialog is built from it.
            resolver<SettingsIntent.SleepTimerClicked> { SettingsAction.SleepTimerClicked(it.context) }
            resolver<SettingsIntent.DebugUserConsentClicked> { SettingsAction.DebugUserConsentClicked(it.activity) }
            // The processor writes the preference as soon as it runs, then emits the matching
            // update.
            resolver<SettingsIntent.DownloadOverMeteredNetworkSettingChanged> {
                SettingsAction.DownloadOverMeteredNetworkSettingChanged(it.enabled)
            }
        }

        applyRxProcessor<SettingsAction.LoadDataAction> { _, _ ->
            stationsModel.stationsObservable.firstOrError()
                .zipWith(settingsRepository.getAlexaStatus().onErrorReturnItem(AlexaStatus())) { stations, alexa ->
                    InitialSettingsData(stations, alexa)
                }
                .toObservable()
                .flatMap { Observable.just(SettingsReducers.data(it), SettingsReducers.stopLoading()) }
                .onErrorReturn { SettingsReducers.stopLoading() }
                .startWithItem(SettingsReducers.loading())
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
        }
        applyRxProcessor<SettingsAction.GeneralSettingsViewReady> { _, _ ->
            Observable.fromCallable {
                // Consent counts as enabled only when source point params exist, so null params
                // give false.
                SettingsReducers.generalSettings(
                    userConsentEnabled = getSourcePointParams() != null,
                    links = globalConfigInteractor.getFeatures().signIn.links,
                    downloadOverMeteredNetwork = preferences.downloadOverMeteredNetwork.get(),
                )
            }.subscribeOn(schedulers.background).observeOn(schedulers.main)
        }
        applyRxProcessor<SettingsAction.DownloadOverMeteredNetworkSettingChanged> { action, _ ->
            preferences.downloadOverMeteredNetwork.put(action.enabled)
            // The state takes the value that has just been stored, with no change of scheduler.
            Observable.just(SettingsReducers.downloadOverMeteredNetwork(action.enabled))
        }

        // Options that open another screen: the state stays as it is.
        fun open(option: String, link: () -> Link?): Observable<(SettingsState) -> SettingsState> =
            Observable.fromCallable { analytics.trackOptionClicked(option) }
                .map { SettingsReducers.emptyReducer() }
                .addSideEffect { navigation { link()?.let { navigate(it) } } }

        applyRxProcessor<SettingsAction.BrandSettingClicked> { action, _ ->
            open("brand") { SettingsLink.OpenBrand(action.brandData) }
        }
        applyRxProcessor<SettingsAction.CatchupAutodownloadsClicked> { _, _ -> open("catchup") { SettingsLink.OpenCatchup } }
        applyRxProcessor<SettingsAction.PlaybackAutoplayClicked> { _, _ -> open("autoplay") { SettingsLink.OpenAutoplay } }
        applyRxProcessor<SettingsAction.ThirdPartyLicensesClicked> { _, _ ->
            open("licences") { SettingsLink.Open3rdPartyLicenses }
        }
        applyRxProcessor<SettingsAction.ManageAudienceClicked> { _, _ ->
            open("audiences") { SettingsLink.OpenManageAudienceScreen }
        }
        applyRxProcessor<SettingsAction.PolicyLinkClicked> { action, _ -> open("policy") { ChromeTabLink(action.tag) } }
        applyRxProcessor<SettingsAction.UserConsentClicked> { _, _ ->
            open("consent") { getSourcePointParams()?.let { SettingsLink.OpenUserConsent(it) } }
        }
        // The debug variant opens the privacy manager itself.
        applyRxProcessor<SettingsAction.DebugUserConsentClicked> { _, _ ->
            open("consent_debug") { getSourcePointParams(showPrivacyManager = true)?.let { SettingsLink.OpenUserConsent(it) } }
        }
        // The sleep timer's choice of times opens over the settings.
        applyRxProcessor<SettingsAction.SleepTimerClicked> { action, _ ->
            Observable.fromCallable {
                // The click is logged before the picker opens.
                analytics.trackOptionClicked("sleep_timer")
                // The picker shows a dialog, so the callable is subscribed on the main scheduler.
                sleepNotificationHelper.showSleepTimerPicker(action.context)
            }.map { SettingsReducers.emptyReducer() }.subscribeOn(schedulers.main)
        }
        applyRxProcessor<SettingsAction.AlexaAccountLinking> { action, state ->
            linkingAnalytics.trackLinkingStarted(action.source)
            // The option name carries the lower-cased source, so USER_CLICK is logged as
            // alexa_user_click. The link takes isLinked from the current state, which picks the
            // page the linking screen shows.
            open("alexa_${action.source.name.lowercase()}") { SettingsLink.OpenLinkingActivity(state.alexaStatus.isLinked) }
        }
        applyRxProcessor<SettingsAction.ProvideFeedback> { _, _ ->
            open("feedback") {
                // The footer names the device and system as MANUFACTURER MODEL, Android RELEASE.
                SettingsLink.OpenFeedback(
                    FeedbackInfo(
                        recipient = context.getString(R.string.feedback_recipient),
                        subject = context.getString(R.string.feedback_subject),
                        footer = "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}",
                    )
                )
            }
        }
        applyRxProcessor<SettingsAction.QRCodeRequested> { action, _ ->
            Observable.fromCallable { action.debugConfigListener.openNotificationQRCode() }
                .map { SettingsReducers.emptyReducer() }
                .subscribeOn(schedulers.main)
        }
    }
)
