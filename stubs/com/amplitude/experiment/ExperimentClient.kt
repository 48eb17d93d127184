// Stand-in for Amplitude Experiment (Android), which the registry does not serve: the feature flag
// client. Its variants are held in memory and a fetch completes at once with what it has.
package com.amplitude.experiment

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

interface ExperimentClient {
    fun fetch(user: ExperimentUser?): Future<ExperimentClient>

    fun variant(key: String): Variant

    fun all(): Map<String, Variant>
}

internal class InMemoryExperimentClient(config: ExperimentConfig) : ExperimentClient {
    private val variants = config.initialVariants.toMutableMap()
    private var user: ExperimentUser? = null

    override fun fetch(user: ExperimentUser?): Future<ExperimentClient> {
        this.user = user
        return CompletableFuture.completedFuture(this)
    }

    /** A key with no variant gets an empty one, which matches no value. */
    override fun variant(key: String): Variant = variants[key] ?: Variant()

    override fun all(): Map<String, Variant> = variants.toMap()
}
