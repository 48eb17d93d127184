package com.global.choose_audience.domain.use_cases

import com.global.choose_audience.api.domain.GetMultipleAudienceEnabledHeaderUseCase
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider

/**
 * If the home hub personalisation / multiple audience flags are off, or it's not
 * the home hub route, returns null (header should be blank)
 */
internal class GetMultipleAudienceEnabledHeaderUseCaseImpl(
    private val featureFlagProvider: FeatureFlagProvider,
) : GetMultipleAudienceEnabledHeaderUseCase {

    /**
     * Does not check the audience selector flag or the manage-audience setting, so this can return
     * "1" while the audience id header is null.
     */
    override fun invoke(pagePath: String): String? {

        val isHomeHubRoute = pagePath == HOME_HUB_PAGE
        val isMultipleAudienceEnabled = featureFlagProvider.isEnabled(Feature.MULTIPLE_AUDIENCE)
        val isHomeHubPersonalisationEnabled =
                featureFlagProvider.isEnabled(Feature.HOME_HUB_PERSONALISATION)

        return if (isHomeHubRoute && isMultipleAudienceEnabled && isHomeHubPersonalisationEnabled) {
            MULTIPLE_AUDIENCE_ENABLED_SERVER_VALUE
        } else {
            null
        }
    }

    companion object {
        private const val MULTIPLE_AUDIENCE_ENABLED_SERVER_VALUE = "1"
        /**
         * Same route as in GetAudienceIdHeaderValueUseCaseImpl; keep them equal.
         */
        private const val HOME_HUB_PAGE = "/features/home-hub"
    }
}
