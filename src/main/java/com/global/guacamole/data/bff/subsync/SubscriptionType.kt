package com.global.guacamole.data.bff.subsync

import com.google.gson.annotations.SerializedName

/**
 * What a subscription follows: a podcast, or a radio show's catch-up episodes.
 */
enum class SubscriptionType {
    @SerializedName("podcast")
    PODCAST,

    @SerializedName("show")
    SHOW,
}
