// Stand-in for Amplitude Experiment (Android), which the registry does not serve: makes an
// in-memory ExperimentClient; no server is asked.
package com.amplitude.experiment

import android.app.Application

object Experiment {
    @JvmStatic
    fun initialize(application: Application, apiKey: String, config: ExperimentConfig): ExperimentClient =
        InMemoryExperimentClient(config)
}
