// Stand-in for Amplitude Experiment (Android), which the registry does not serve: the feature flag
// client. A fetch completes at once with the initial variants and, over them, those that the
// stand-in's experiment project (stubs/com/amplitude/experiment/experiment.json) assigns to the
// user's id.
package com.amplitude.experiment

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

interface ExperimentClient {
    fun fetch(user: ExperimentUser?): Future<ExperimentClient>

    fun variant(key: String): Variant

    fun all(): Map<String, Variant>
}

internal class InMemoryExperimentClient(private val config: ExperimentConfig) : ExperimentClient {
    @Volatile
    private var variants = config.initialVariants
    private var user: ExperimentUser? = null

    override fun fetch(user: ExperimentUser?): Future<ExperimentClient> {
        this.user = user
        variants = config.initialVariants + ExperimentProject.variantsOf(user?.userId)
        return CompletableFuture.completedFuture(this)
    }

    /** A key with no variant gets an empty one, which matches no value. */
    override fun variant(key: String): Variant = variants[key] ?: Variant()

    override fun all(): Map<String, Variant> = variants.toMap()
}

/** The experiment project's assignments: by user id, each flag key's variant value and payload. */
internal object ExperimentProject {
    private val users: JsonObject by lazy {
        val file = File("stubs/com/amplitude/experiment/experiment.json")
        if (file.exists()) JsonParser.parseString(file.readText()).asJsonObject.getAsJsonObject("users") else JsonObject()
    }

    fun variantsOf(userId: String?): Map<String, Variant> =
        users.getAsJsonObject(userId ?: "")?.entrySet().orEmpty().associate { (key, value) ->
            val variant = value.asJsonObject
            key to Variant(variant["value"]?.asString, variant["payload"])
        }
}
