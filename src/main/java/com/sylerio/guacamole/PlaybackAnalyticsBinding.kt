/*
 * Also registers the PlaybackAnalyticsImpl definition under PlaybackAnalytics, so a lookup of the
 * interface gets this instance.
 */
package com.sylerio.guacamole

import com.global.corecontracts.playback.PlaybackAnalytics
import com.sylerio.guacamole.playback.PlaybackAnalyticsImpl
import org.koin.core.definition.BeanDefinition

internal object PlaybackAnalyticsBinding : Function1<BeanDefinition<PlaybackAnalyticsImpl>, Unit> {
  public override operator fun invoke(it: BeanDefinition<PlaybackAnalyticsImpl>): Unit {
    // Appends to the existing secondary types instead of replacing them.
    it.secondaryTypes = it.secondaryTypes + PlaybackAnalytics::class
  }
}
