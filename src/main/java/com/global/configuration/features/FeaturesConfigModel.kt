package com.global.configuration.features

import com.global.configuration.ui.DisplayAnalyticsConfigurationHelper
import com.global.configuration.ui.GigyaSessionExpirationHelper
import com.global.corecontracts.configuration.IFeaturesConfigModel

/**
 * Reads the debug settings each time, so a change in the debug menu applies at once.
 */
class FeaturesConfigModel : IFeaturesConfigModel {

    override fun isDisplayAnalyticsEnabled(): Boolean =
        DisplayAnalyticsConfigurationHelper.isDisplayAnalyticsEnabled()

    override fun isNotDefaultGigyaSessionExpire(): Boolean =
        GigyaSessionExpirationHelper.getSessionExpiration() != GigyaSessionExpirationHelper.DEFAULT_SESSION_EXPIRATION

    override fun getGigyaSessionExpireValue(): Int = GigyaSessionExpirationHelper.getSessionExpiration()
}
