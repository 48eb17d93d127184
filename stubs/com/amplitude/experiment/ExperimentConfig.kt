// Stand-in for Amplitude Experiment (Android), which the registry does not serve: the client's
// configuration.
package com.amplitude.experiment

class ExperimentConfig private constructor(
    val source: Source,
    val initialVariants: Map<String, Variant>
) {
    class Builder {
        private var source = Source.LOCAL_STORAGE
        private var initialVariants: Map<String, Variant> = emptyMap()

        fun source(source: Source) = apply { this.source = source }

        fun initialVariants(initialVariants: Map<String, Variant>) = apply { this.initialVariants = initialVariants }

        fun build() = ExperimentConfig(source, initialVariants)
    }
}
