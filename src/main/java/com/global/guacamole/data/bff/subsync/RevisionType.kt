package com.global.guacamole.data.bff.subsync

import com.google.gson.annotations.SerializedName

/**
 * The revisions the sync service keeps: the episodes of podcasts and of shows, and each kind of
 * subscription list.
 */
enum class RevisionType {
    @SerializedName("podcast")
    PODCAST,

    @SerializedName("show")
    SHOW,

    @SerializedName("podcast_subscriptions")
    PODCAST_SUBSCRIPTIONS,

    @SerializedName("show_subscriptions")
    SHOW_SUBSCRIPTIONS,
}

/**
 * The revision that carries the given kind of synced data.
 */
fun getRevisionType(syncType: SyncType): RevisionType = when (syncType) {
    SyncType.Podcast -> RevisionType.PODCAST
    SyncType.Show -> RevisionType.SHOW
    is SyncType.Subscription -> when (syncType.subscriptionType) {
        SubscriptionType.PODCAST -> RevisionType.PODCAST_SUBSCRIPTIONS
        SubscriptionType.SHOW -> RevisionType.SHOW_SUBSCRIPTIONS
    }
}
