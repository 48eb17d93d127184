package com.global.feature_toggle.impl

import com.global.guacamole.annotations.ExcludeFromCoverageReport

object FeatureFlagUtils {
    // Local debug overrides are disabled in this build
    @ExcludeFromCoverageReport
    fun isDebug(): Boolean {
        // Always false, so isEnabled ignores local overrides and reads cached values.
        return false
    }
}
