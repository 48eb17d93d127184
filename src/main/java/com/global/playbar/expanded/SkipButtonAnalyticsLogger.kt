/*
 * Adapts PlaybarAnalytics.logSkipEvent to a plain (name, extras) function, passing both arguments
 * on unchanged, so it can be given where such a function is expected.
 */
package com.global.playbar.expanded

import com.global.playbar.PlaybarAnalytics

@Suppress("ReplaceSingleLineLet")
@SuppressWarnings("TooManyFunctions")
internal class SkipButtonAnalyticsLogger constructor(
    private val analytics: PlaybarAnalytics) : (String, Map<String, String>) -> Unit {
    override fun invoke(name: String, extras: Map<String, String>) {
        analytics.logSkipEvent(name, extras)
    }
}
