/*
 * Turns Amplitude Experiment variants into observable on/off flags for each Feature. A client is
 * built eagerly with every feature preset to "off". Each new signed-in uid then triggers a
 * blocking fetch on the background scheduler, tagged with the device id and a brand user property.
 * The resulting client is replayed to all subscribers. isEnabled maps the latest client to whether
 * a feature's variant equals "on", and preloadFeatureFlags starts that chain early.
 */
package com.global.configuration.featureflag.amplitude

import android.app.Application
import com.amplitude.experiment.Experiment
import com.amplitude.experiment.ExperimentClient
import com.amplitude.experiment.ExperimentConfig
import com.amplitude.experiment.ExperimentUser
import com.amplitude.experiment.Variant
import com.global.configuration.DeviceInfo
import com.global.configuration.R
import com.global.corecontracts.configuration.FeatureFlagProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.data.configuration.Feature
import com.global.guacamole.storage.UserPreferences
import com.global.guacamole.utils.rx3.toRx2Observable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

class AmplitudeExperiment(
    userPreferences: UserPreferences,
    application: Application,
    schedulers: SchedulerProvider,
    deviceInfo: DeviceInfo,
    brand: BrandProvider
) : FeatureFlagProvider {

    /**
     * Built during construction, so the API key resource must resolve as soon as the class is
     * instantiated.
     */
    private val defaultClient: ExperimentClient = initialiseClient(application)

    // Variants are fetched again whenever the signed-in user changes; falls back to the default client on error
    private val clientObservable: Observable<ExperimentClient> =
            userPreferences.signedInAccount.observable
                .map { account -> account.uid }
                .distinctUntilChanged()
                .observeOn(schedulers.background)
                .switchMapMaybe { uid ->
                    Maybe.fromCallable {
                        val amplitudeBrand = brand.brandId().toAmplitudeBrand()
                        val user = ExperimentUser.builder()
                            .deviceId(deviceInfo.deviceId)
                            .userId(uid)
                            .userProperty(APP_BRAND, amplitudeBrand)
                            .build()
                        // get() blocks until the fetch completes, which is why observeOn moves
                        // this work to the background scheduler; any thrown exception reaches
                        // onErrorReturnItem.
                        defaultClient.fetch(user).get()
                    }.onErrorReturnItem(defaultClient)
                }
                .replay(1)
                .autoConnect()

    private fun initialiseClient(application: Application): ExperimentClient =
        Experiment.initialize(
            application = application,
            apiKey = application.getString(R.string.amplitude_experiment_api_key),
            config = ExperimentConfig.Builder()
                .initialVariants(allFeaturesOff())
                .build()
        )

    /**
     * Preset variants mean that, before any fetch succeeds, every Feature key resolves to "off"
     * and isEnabled emits false rather than reading an unknown key.
     */
    private fun allFeaturesOff(): Map<String, Variant> =
        Feature.values()
            .map { feature -> feature.key to Variant(value = "off") }
            .toMap()

    /**
     * The discarded subscription only connects the shared chain; because autoConnect never
     * disconnects, later uid changes keep fetching after firstElement completes.
     */
    override fun preloadFeatureFlags() {
        // Triggers the first fetch ahead of any isEnabled call
        clientObservable.firstElement().subscribe()
    }

    /**
     * Only changes reach subscribers: if two users in a row both get "on", a single true is
     * emitted.
     */
    override fun isEnabled(feature: Feature): Observable<Boolean> =
        clientObservable
            .map { client ->
                client.variant(key = feature.key)
                    .`is`(expectedValue = ON)
            }
            .distinctUntilChanged()

    /**
     * Bridge for callers still on RxJava 2.
     */
    override fun isEnabledRx2(feature: Feature): io.reactivex.Observable<Boolean> = isEnabled(feature).toRx2Observable()

    // Maps a brand id to the brand name used in Amplitude
    private fun Int.toAmplitudeBrand(): String =
        when (this) {
            // Any id not listed here falls through to DEFAULT_APP_BRAND, so the user property is
            // never left empty.
            1 -> "Capital"
            24 -> "Lbc"
            23 -> "RadioX"
            44 -> "Gold"
            9 -> "Heart"
            8 -> "Smooth"
            331 -> "CapitalDance"
            120 -> "ClassicFm"
            7 -> "CapitalXtra"
            else -> DEFAULT_APP_BRAND
        }

    companion object {
        /**
         * Key of the user property sent with each fetch.
         */
        const val APP_BRAND = "app_brand"
        /**
         * A variant value other than this exact string, including the preset "off", counts as
         * disabled.
         */
        const val ON = "on"
        const val DEFAULT_APP_BRAND = "GlobalPlayer"
    }
}
