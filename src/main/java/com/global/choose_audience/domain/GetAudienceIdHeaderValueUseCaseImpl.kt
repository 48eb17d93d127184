/*
 * Returns the audience id header value: only for the home hub path, with the audience selector
 * flag and the stored manage-audience switch both on, does it read ManageAudienceStorage.
 */
package com.global.choose_audience.domain

import com.global.choose_audience.api.domain.GetAudienceIdHeaderValueUseCase
import com.global.choose_audience.domain.ui.AudienceItem
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider

class GetAudienceIdHeaderValueUseCaseImpl(
    private val featureFlagProvider: FeatureFlagProvider,
    private val audiencesLocalStorage: ManageAudienceStorage,
) : GetAudienceIdHeaderValueUseCase {

    override fun invoke(pagePath: String): String? {
        val isFeatureFlagEnabled = featureFlagProvider.isEnabled(Feature.AUDIENCE_SELECTOR)
        val isHomeHubPage = pagePath == HOME_HUB_PAGE
        val isManageAudienceViewEnabled = audiencesLocalStorage.isManageAudienceEnabled()
        return if (isHomeHubPage && isFeatureFlagEnabled && isManageAudienceViewEnabled) {
            // getAudiences sorts by name, so with "Drive" off and "News" on this yields the id of
            // "News"; with none enabled it is null.
            audiencesLocalStorage
                .getAudiences()
                .firstOrNull { it.isEnabled }
                ?.id
        } else {
            null
        }
    }
    companion object {
        private const val HOME_HUB_PAGE = "/features/home-hub"
    }
}
