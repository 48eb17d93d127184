/*
 * Contract for reporting that an on-demand video started, along with its origin.
 */
package com.global.brandhub.video

import com.global.navigation.links.Origin

interface OnDemandVideoAnalytics {
    fun videoStartedEvent(itemId: String, origin: Origin)
}
