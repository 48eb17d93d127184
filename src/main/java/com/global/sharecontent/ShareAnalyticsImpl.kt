package com.global.sharecontent

import android.os.Bundle
import com.global.analytics.api.FirebaseAnalyticsFacade
import com.global.corecontracts.share.ShareAnalytics

/**
 * Reports each share with the app it went to. The parent id and the shared time are sent only
 * when there are any.
 */
class ShareAnalyticsImpl(private val analytics: FirebaseAnalyticsFacade) : ShareAnalytics {

    override fun share(itemId: String, parentId: String?, appName: String, timestamp: Long?) {
        analytics.logEvent(
            SHARE,
            Bundle().apply {
                putString(ITEM_ID, itemId)
                parentId?.let { putString(PARENT_ID, it) }
                putString(SHARE_APP, appName)
                timestamp?.let { putLong(TIMESTAMP, it) }
            }
        )
    }

    private companion object {
        const val SHARE = "share"
        const val ITEM_ID = "item_id"
        const val PARENT_ID = "parent_id"
        const val SHARE_APP = "share_app"
        const val TIMESTAMP = "timestamp"
    }
}
