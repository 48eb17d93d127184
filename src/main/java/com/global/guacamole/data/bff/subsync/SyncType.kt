package com.global.guacamole.data.bff.subsync

/**
 * One kind of synced data that a revision updater can register for: new podcast episodes, new
 * catch-up episodes of shows, or the list of subscriptions of one type.
 */
sealed class SyncType {
    object Podcast : SyncType()

    object Show : SyncType()

    data class Subscription(val subscriptionType: SubscriptionType) : SyncType()
}
