/*
 * Exposes feature-flag state from an Amplitude Experiment client that starts with an "off" variant
 * for every Feature. Each distinct signed-in uid triggers a background fetch for a user tagged
 * with the device id and a brand name. Each fetch result, or the client's current values when the
 * fetch fails, replaces a synchronized key-to-boolean map that isEnabled and
 * isAmplitudeFlagEnabled read synchronously. The same replayed stream drives observeState and
 * payload observation. Until preloadFeatureFlags runs or an observer subscribes, the map is empty
 * and lookups in it return false.
 */
package com.global.feature_toggle.impl

import android.app.Application
import com.amplitude.experiment.Experiment
import com.amplitude.experiment.ExperimentClient
import com.amplitude.experiment.ExperimentConfig
import com.amplitude.experiment.ExperimentUser
import com.amplitude.experiment.Source
import com.amplitude.experiment.Variant
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.api.DebugFeatureFlagProvider
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.feature_toggle.api.FeatureFlagsDebugMenuProvider
import com.global.feature_toggle.api.FeatureToggleSource
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.storage.UserPreferences
import com.global.logger.api.android_logger.Logger
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

class FeatureFlagProviderImpl(
    userPreferences: UserPreferences,
    schedulers: SchedulerProvider,
    application: Application,
    private val deviceInfo: DeviceInfo,
    private val brand: BrandProvider,
    private val debugFeatureFlagProvider: DebugFeatureFlagProvider
) : FeatureFlagProvider, FeatureFlagsDebugMenuProvider {

    companion object {
        const val OFF = "off"
        const val ON = "on"
        const val APP_BRAND = "app_brand"

        const val DEFAULT_APP_BRAND = "GlobalPlayer"

        private val LOG: Logger = Logger.FACTORY.create(FeatureFlagProviderImpl::class.java)
    }

    /**
     * Shared by every fetch, and its all() serves as the fallback when a fetch fails.
     */
    internal val defaultClient = initialiseClient(application)
    /**
     * Guarded by its own monitor and replaced wholesale on each update, so a flag missing from the
     * latest values reads as false.
     */
    private val featureToggleCache = HashMap<String, Boolean>()
    private val gson = Gson()

    /**
     * replay(1).autoConnect() lets the first subscriber start the chain, and later subscribers get
     * the latest client without refetching. switchMapMaybe discards the pending fetch result when
     * the uid changes.
     */
    private val clientObservable = userPreferences
        .signedInAccount
        .observable
        .map { it.uid }
        .distinctUntilChanged()
        .observeOn(schedulers.background)
        .switchMapMaybe { userId ->
            Maybe
                .fromCallable {
                    val appBrand = brand
                        .brandId()
                        .toAmplitudeBrand()

                    val user = ExperimentUser.builder()
                        .deviceId(deviceInfo.getDeviceId())
                        .userId(userId)
                        .userProperty(APP_BRAND, appBrand)
                        .build()

                    // get() blocks the background thread until the fetch finishes and throws on
                    // failure, and onErrorReturn turns that into the fallback.
                    val result = defaultClient.fetch(user).get()
                    updateCachedValues(result.all())
                    result
                }
                // On a failed fetch, fall back to the values held by the default client
                .onErrorReturn {
                    updateCachedValues(defaultClient.all())
                    // Emits the default client itself, so downstream variant lookups see its
                    // stored or initial variants.
                    defaultClient
                }
        }
        .replay(1)
        .autoConnect()

    // Maps a numeric brand id to the brand name used as the Amplitude user property
    private fun Int.toAmplitudeBrand(): String {
        return when (this) {
            1 -> "Capital"
            7 -> "CapitalXtra"
            331 -> "CapitalDance"
            120 -> "ClassicFm"
            44 -> "Gold"
            8 -> "Smooth"
            9 -> "Heart"
            23 -> "RadioX"
            24 -> "Lbc"
            else -> DEFAULT_APP_BRAND
        }
    }

    /**
     * Every feature starts with an "off" variant, so that ExperimentClient.all() returns all feature flags
     * as a fallback when the client is unable to update feature toggle values from server
     **/
    private fun initialiseClient(application: Application): ExperimentClient {
        val key = application.getString(R.string.amplitude_experiment_api_key)

        // For example, a feature with key k starts as Variant("off"), so the cache holds k to
        // false unless the server returns "on".
        val defaultVariants = Feature.entries.associate { feature -> feature.key to Variant(OFF) }

        return Experiment.initialize(
            application,
            key,
            ExperimentConfig
                .Builder()
                .source(Source.LOCAL_STORAGE)
                .initialVariants(defaultVariants)
                .build()
        )
    }

    internal fun updateCachedValues(serverValues: Map<String, Variant>) {
        synchronized(featureToggleCache) {
            featureToggleCache.clear()
            // Only a variant whose value is "on" maps to true; "off" or any other arm becomes
            // false.
            serverValues.forEach { featureToggleCache[it.key] = it.value.`is`(ON) }
        }
    }

    override fun preloadFeatureFlags() {
        // Taking the first element connects the shared stream and starts the first fetch, and the
        // subscription ends after one client is emitted.
        clientObservable.firstElement().subscribe()
    }

    override fun isEnabled(feature: Feature): Boolean {
        val sourceType = debugFeatureFlagProvider.getSourceType(feature)

        // Local values are used only when debug is on and the feature's source is not AMPLITUDE;
        // otherwise the cached value is used, or false if it is absent.
        return if (FeatureFlagUtils.isDebug() && sourceType != FeatureToggleSource.AMPLITUDE) {
            debugFeatureFlagProvider.isLocalValueEnabled(feature)
        } else synchronized(featureToggleCache) { featureToggleCache[feature.key] } ?: false
    }

    override fun isAmplitudeFlagEnabled(feature: Feature): Boolean {
        return synchronized(featureToggleCache) { featureToggleCache[feature.key] } ?: false
    }

    override fun observeState(feature: Feature): Observable<Boolean> =
        clientObservable
            .map {
                // Reads the cache rather than the emitted client, which works because
                // updateCachedValues runs before each emission.
                isEnabled(feature)
            }
            .distinctUntilChanged()
            .defaultIfEmpty(false)

    private fun observePayloadAsString(feature: Feature): Observable<String> =
        clientObservable
            .map { it.variant(feature.key).payload?.toString() ?: "" }
            .distinctUntilChanged()

    override fun <T : Any> observePayload(feature: Feature, default: T, clazz: Class<T>): Observable<T> =
        observePayloadAsString(feature).map {
            try {
                // Gson returns null for an empty string, so a missing payload yields default.
                gson.fromJson(it, clazz) ?: default
            } catch (e: Exception) {
                LOG.e("Json with broken syntax", e)
                default
            }
        }
}
