package com.global.feature_toggle.api

/**
 * Where a feature flag's value comes from: Amplitude Experiment or the value set in the debug
 * menu.
 */
enum class FeatureToggleSource {
    AMPLITUDE,
    LOCAL_STORAGE;

    companion object {
        /**
         * Unknown or null names fall back to AMPLITUDE.
         */
        fun fromString(value: String?): FeatureToggleSource =
            values().firstOrNull { it.name == value } ?: AMPLITUDE
    }
}
