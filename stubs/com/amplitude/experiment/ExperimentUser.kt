// Stand-in for Amplitude Experiment (Android), which the registry does not serve: the user whose
// variants are fetched.
package com.amplitude.experiment

class ExperimentUser private constructor(
    val deviceId: String?,
    val userId: String?,
    val userProperties: Map<String, Any?>
) {
    class Builder {
        private var deviceId: String? = null
        private var userId: String? = null
        private val userProperties = mutableMapOf<String, Any?>()

        fun deviceId(deviceId: String?) = apply { this.deviceId = deviceId }

        fun userId(userId: String?) = apply { this.userId = userId }

        fun userProperty(key: String, value: Any?) = apply { userProperties[key] = value }

        fun build() = ExperimentUser(deviceId, userId, userProperties.toMap())
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
