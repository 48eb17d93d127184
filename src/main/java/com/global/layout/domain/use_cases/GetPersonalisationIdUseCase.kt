package com.global.layout.domain.use_cases

import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.user.gigya.GetGigyaIdUseCase

/**
 * The signed-in user's id, sent so the home hub can be personalised; null (no header) for other
 * pages, when signed out or when personalisation is off.
 */
class GetPersonalisationIdUseCase(
    private val featureFlagProvider: FeatureFlagProvider,
    private val getGigyaIdUseCase: GetGigyaIdUseCase
) {

    operator fun invoke(pagePath: String): String? =
        if (pagePath == HOME_HUB_PAGE && featureFlagProvider.isEnabled(Feature.HOME_HUB_PERSONALISATION)) {
            getGigyaIdUseCase()
        } else {
            null
        }

    private companion object {
        const val HOME_HUB_PAGE = "/features/home-hub"
    }
}
