/*
 * Whether a video link plays a live event or on-demand content.
 */
package com.global.navigation.links

enum class VideoType {
    LIVE,
    ON_DEMAND
}
