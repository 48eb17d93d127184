/*
 * Sends track and screen events to a RudderStack client and keeps the client's user identity in
 * step with consent, sign-in and a feature flag. On construction it subscribes once to the latest
 * consent string, signed-in account uid and MPARTICLE flag state, combined. Each combination
 * updates the shared traits on the main scheduler and then calls identify. Every event is also
 * logged at debug level and, when display analytics is enabled in the features config, shown as a
 * long toast.
 */
package com.sylerio.guacamole.analytics

import android.content.Context
import android.widget.Toast
import com.appsflyer.AppsFlyerLib
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.storage.UserPreferences
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.guacamole.utils.rx3.toRx3Observable
import com.global.logger.api.android_logger.Logger
import com.global.userconsent.repository.ConsentRepository
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderOption
import com.rudderstack.android.sdk.core.RudderProperty
import com.rudderstack.android.sdk.core.RudderTraits
import com.global.settings.qrcode.data.BrazeConfigDTO
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import javax.inject.Inject

class RudderStackAnalyticsFacade @Inject constructor(
    private val context: Context,
    private val rudderClient: RudderClient,
    private val featuresConfigModel: IFeaturesConfigModel,
    private val consentRepository: ConsentRepository,
    private val schedulers: SchedulerProvider,
    private val preferences: UserPreferences,
    private val featureFlagProvider: FeatureFlagProvider,
    private val traits: RudderTraits = RudderTraits(),
    private val appsFlyerLib: AppsFlyerLib = AppsFlyerLib.getInstance(),
) {

    init {
        // The subscription starts in init, so identity updates begin as soon as the object is
        // injected, before any event is logged.
        identifyUserWithConsentString()
    }

    fun logEvent(key: String, properties: Map<String, Any>) {
        devLogging(key, properties)
        rudderClient.track(key, RudderProperty().putValue(properties))
    }

    fun logScreenEvent(screenName: String, properties: Map<String, Any>) {
        devLogging(screenName, properties)
        rudderClient.screen(screenName, RudderProperty().putValue(properties))
    }

    fun logException(throwable: Throwable) {
        // Exceptions are only written to the log; nothing is sent to RudderStack.
        LOG.e(throwable.toString())
    }

    private fun devLogging(key: String, properties: Map<String, Any>) {
        LOG.d("Sending event $key: $properties")

        if (featuresConfigModel.isDisplayAnalyticsEnabled) {
            // The toast shows the key and the properties separated by a blank line.
            Toast.makeText(context, "$key\n\n$properties", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * distinctUntilChanged stops a repeated identical consent string from triggering another
     * identify.
     */
    private fun getConsentStringObservable(): Observable<String> =
        consentRepository.consentStringObservable
            .distinctUntilChanged()

    /**
     * scan seeded with "" emits "" first, so the combined stream has an id at once and can
     * identify anonymously before any account arrives.
     */
    private fun getGigyaIdObservable(): io.reactivex.Observable<String> {
        return preferences.signedInAccount.observable.toRx2Observable()
            .map { it.uid }
            .distinctUntilChanged()
            .scan("") { previous, current ->
                if (previous.isNotBlank() && current.isEmpty()) {
                    // When the previous accumulated value is non-blank and the uid becomes empty,
                    // for example "abc" then "", the message of a new BrazeConfigDTO is emitted
                    // instead of the empty string.
                    BrazeConfigDTO().message
                } else {
                    current
                }
            }
    }

    private fun identifyUserWithConsentString() {
        val consentStringObservable = getConsentStringObservable()
        val gigyaIdObservable = getGigyaIdObservable()

        Observables.combineLatest(
            consentStringObservable,
            gigyaIdObservable.toRx3Observable(),
            featureFlagProvider.observeState(Feature.MPARTICLE)
        )
            .observeOn(schedulers.main)
            .filter { it.first.isNotEmpty() }
            .doOnNext { (consentString, gigyaId, mParticleEnabled) ->
                traits.put("consentString", consentString)
                // loggedIn is read from signInState at this moment and is not one of the combined
                // streams, so a change to it alone does not re-identify.
                traits.put("loggedIn", preferences.signInState.get())
                traits.put("mParticleEnabled", mParticleEnabled)

                val appsflyerUID = appsFlyerLib.getAppsFlyerUID(context)
                // When AppsFlyer returns no uid, rudderOption is null and identify is called
                // without the external id.
                val rudderOption = appsflyerUID?.let {
                    RudderOption().putExternalId("appsflyerExternalId", it)
                }

                // A blank id clears the client's stored identity with reset before identifying
                // anonymously with the same traits; otherwise the id is passed as the user id.
                if (gigyaId.isBlank()) {
                    rudderClient.reset()
                    rudderClient.identify(traits, rudderOption)
                } else {
                    rudderClient.identify(gigyaId, traits, rudderOption)
                }
            }
            .subscribe()
    }

    private companion object {
        val LOG = Logger.FACTORY.create("ANALYTICS-", RudderStackAnalyticsFacade::class)
    }
}
