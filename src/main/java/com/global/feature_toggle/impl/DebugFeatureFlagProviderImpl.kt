/*
 * Persists debug overrides for feature flags: a boolean value and a FeatureToggleSource name per
 * Feature, each under its own prefixed key in the injected DataStore. Wrappers are built lazily
 * and cached per feature key. Getters cache on first read; setters cache once the put Completable
 * completes.
 */
package com.global.feature_toggle.impl

import com.global.feature_toggle.api.DebugFeatureFlagProvider
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureToggleSource
import com.global.guacamole.storage.BooleanDataStore
import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.StringDataStore

import io.reactivex.rxjava3.core.Completable

import org.koin.core.component.KoinComponent

class DebugFeatureFlagProviderImpl(private val dataStore: DataStore)
    : DebugFeatureFlagProvider, KoinComponent {

    /**
     * Wrapper cache keyed by Feature.key; entries are only added, never removed.
     */
    private val localTogglesValues = HashMap<String, BooleanDataStore>()
    private val toggleSourceValues = HashMap<String, StringDataStore>()
    override fun isLocalValueEnabled(feature: Feature): Boolean {
        val key = feature.key
        var toggleBooleanDataStore = localTogglesValues[key]
        if (toggleBooleanDataStore == null) {
            toggleBooleanDataStore = createToggleValueDataStore(feature)
            localTogglesValues[key] = toggleBooleanDataStore
        }
        return toggleBooleanDataStore.get()
    }

    /**
     * Reuses a cached wrapper or builds one over the same storage key. A failed put leaves the
     * cache unchanged, and a later read simply builds the wrapper again.
     */
    override fun setLocalValueEnabled(feature: Feature, isEnabled: Boolean): Completable {
        val toggleValueDataStore = localTogglesValues[feature.key] ?: createToggleValueDataStore(feature)
        return toggleValueDataStore.put(isEnabled).doOnComplete { localTogglesValues[feature.key] = toggleValueDataStore }
    }

    override fun getSourceType(feature: Feature): FeatureToggleSource {
        val key = feature.key
        var toggleStringDataStore = toggleSourceValues[key]
        if (toggleStringDataStore == null) {
            toggleStringDataStore = createToggleSourceDataStore(feature)
            toggleSourceValues[key] = toggleStringDataStore
        }
        // setSource stores source.name, so a stored value reads back through fromString as the
        // same source. Unset features get the AMPLITUDE name default.
        return FeatureToggleSource.fromString(toggleStringDataStore.get())
    }

    override fun setSource(feature: Feature, source: FeatureToggleSource): Completable {
        val featureToggleStringDataStore = toggleSourceValues[feature.key]
                ?: createToggleSourceDataStore(feature)
        return featureToggleStringDataStore.put(source.name).doOnComplete { toggleSourceValues[feature.key] = featureToggleStringDataStore }
    }

    private fun createToggleValueDataStore(feature: Feature): BooleanDataStore {
        // For a feature keyed abc, this stores under local_feature_toggle_values_abc with default
        // false.
        return BooleanDataStore(dataStore, LOCAL_FEATURE_TOGGLE_VALUES_KEY + '_' + feature.key, false)
    }

    private fun createToggleSourceDataStore(feature: Feature): StringDataStore {
        return StringDataStore(dataStore, FEATURE_TOGGLE_SOURCE_KEY + '_' + feature.key,
            FeatureToggleSource.AMPLITUDE.name)
    }

    /**
     * The two prefixes diverge right after local_feature_toggle_, so value and source entries for
     * one feature never share a storage key.
     */
    companion object {
        const val DATA_STORE_NAME = "FeatureToggleDataStore"
        private const val LOCAL_FEATURE_TOGGLE_VALUES_KEY = "local_feature_toggle_values"
        private const val FEATURE_TOGGLE_SOURCE_KEY = "local_feature_toggle_source_values"
    }
}
