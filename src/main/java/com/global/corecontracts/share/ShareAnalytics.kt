package com.global.corecontracts.share

interface ShareAnalytics {

    /**
     * Reports content shared to appName; timestamp is the position shared, if any.
     */
    fun share(itemId: String, parentId: String?, appName: String, timestamp: Long?)
}
