// Stand-in for the Sourcepoint CMP SDK, which the registry does not serve: no consent service is
// reachable, so loading a message or the privacy manager reports an error to the SpClient.
package com.sourcepoint.cmplibrary

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.sourcepoint.cmplibrary.creation.SpConfig
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.PMTab

class SpConsentLib internal constructor(
    private val activity: Activity?,
    private val spClient: SpClient?,
    private val spConfig: SpConfig?
) {
    fun loadMessage() = notAvailable()

    fun loadMessage(authId: String) = notAvailable()

    fun loadPrivacyManager(pmId: String, pmTab: PMTab, campaignType: CampaignType) = notAvailable()

    fun showView(view: View) {
        activity?.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun removeView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    fun dispose() {}

    private fun notAvailable() {
        spClient?.onError(IllegalStateException("Consent service is not available (account ${spConfig?.accountId})"))
    }
}
