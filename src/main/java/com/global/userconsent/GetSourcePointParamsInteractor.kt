package com.global.userconsent

import android.content.Context
import com.global.userconsent.sourcepoint.SourcePointParams

/**
 * The app's Sourcepoint property, from its resources; null when the app has none, so no consent
 * message can be shown.
 */
class GetSourcePointParamsInteractor(private val context: Context) {

    operator fun invoke(showPrivacyManager: Boolean = false): SourcePointParams? {
        val siteName = context.getString(R.string.sourcepoint_site_name)
        if (siteName.isBlank()) return null
        return SourcePointParams(
            accountId = context.resources.getInteger(R.integer.sourcepoint_account_id),
            siteId = context.resources.getInteger(R.integer.sourcepoint_site_id),
            siteName = siteName,
            privacyManagerId = context.getString(R.string.sourcepoint_privacy_manager_id),
            showPrivacyManager = showPrivacyManager,
        )
    }
}
