/*
 * Builds the audience-id header value for a page path. It returns null unless all four gates hold:
 * the path is the home hub route, the audience selector and home hub personalisation flags are on,
 * and the repository reports manage-audience enabled. Once those gates pass, the multiple-audience
 * flag chooses between the comma-joined ids of all enabled audiences and only the first enabled
 * id.
 */
package com.global.choose_audience.domain.use_cases

import com.global.choose_audience.api.domain.GetAudienceIdHeaderValueUseCase
import com.global.choose_audience.domain.AudienceRepository
import com.global.choose_audience.domain.ui.AudienceItem
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider

/**
 * - Single audience: the single selected audience id
 * - Multiple audiences: comma-separated list of multiple selected audience ids
 */
internal class GetAudienceIdHeaderValueUseCaseImpl(
    private val featureFlagProvider: FeatureFlagProvider,
    private val audienceRepository: AudienceRepository,
) : GetAudienceIdHeaderValueUseCase {

    /**
     * All three flags and the repository are read on every call, even when the route check alone
     * already decides null.
     */
    override fun invoke(pagePath: String): String? {
        val isAudienceSelectorEnabled = featureFlagProvider.isEnabled(Feature.AUDIENCE_SELECTOR)
        val isMultipleAudienceEnabled = featureFlagProvider.isEnabled(Feature.MULTIPLE_AUDIENCE)
        val isHomeHubPersonalisationEnabled =
                featureFlagProvider.isEnabled(Feature.HOME_HUB_PERSONALISATION)
        val isHomeHubRoute = pagePath == HOME_HUB_PAGE
        val manageAudienceEnabled = audienceRepository.isManageAudienceEnabled

        return if (
            isHomeHubRoute &&
            isAudienceSelectorEnabled &&
            manageAudienceEnabled &&
            isHomeHubPersonalisationEnabled
        ) {

            // With enabled audiences "a" and "b", multiple mode gives "a,b" and single mode gives
            // "a".
            if (isMultipleAudienceEnabled) {
                getMultipleAudiences()
            } else {
                getSingleAudience()
            }
        } else {
            null
        }
    }

    private fun getSingleAudience(): String? {
        // When no audience is enabled this yields an empty string rather than null, so callers see
        // null only from the gate in invoke.
        return audienceRepository.getAudiences().firstOrNull { it.isEnabled }?.id ?: ""
    }

    private fun getMultipleAudiences(): String {
        return audienceRepository.getAudiences()
                .filter {
                    it.isEnabled
                }
                .joinToString(",") {
                    it.id
                }
    }

    companion object {
        private const val HOME_HUB_PAGE = "/features/home-hub"
    }
}
