/*
 * Builds a bracketed, quoted list from comma-separated segment values that fits in the space left
 * in a URL of capped length. format subtracts the current URL length from the cap. It then appends
 * values in input order while the estimated encoded size stays below that space.
 * calculateExpectedSize makes the estimate from bracket and separator encoded lengths computed
 * once in the companion.
 */
package com.global.ads.inaudio.nielsen

import com.global.logger.api.android_logger.Logger
import java.net.URLEncoder
import kotlin.math.abs

class SegmentValueFormatter(private val maxUrlLength: Int) {
    fun format(currentUrlLength: Int, segmentString: String): String? {
        val segmentValues: List<String> = segmentString.split(",")
        val availableSize: Int = maxUrlLength - currentUrlLength
        // A negative remainder means the URL is already over the cap, and null tells the caller to
        // add no segments.
        if (availableSize < 0) {
            LOG.e("No space for segments, url length already exceeded by ${abs(availableSize)}")
            return null
        }
        val stringBuilder = StringBuilder(availableSize)
        var itemCount = 0
        stringBuilder.append(L_BRACKET)
        var currentSegmentSizeTotal = 0
        for (value in segmentValues) {
            currentSegmentSizeTotal += value.length
            // Separators counted are itemCount before the increment, one per value already kept,
            // and values count at raw length. E.g. first value "abc": 6 + 3 + 0 + 6 = 15, kept
            // only if availableSize is at least 16.
            if (calculateExpectedSize(itemCount, currentSegmentSizeTotal) < availableSize) {
                itemCount++
                if (itemCount > 1) {
                    stringBuilder.append(SEPARATOR)
                }
                stringBuilder.append(value)
            } else {
                // Stops at the first value that does not fit, so later shorter values are never
                // tried; if none fit the result is ["" ] without the space.
                break
            }
        }
        stringBuilder.append(R_BRACKET)
        return stringBuilder.toString()
    }

    private fun calculateExpectedSize(itemCount: Int, currentSegmentSizeTotal: Int): Int {
        return L_BRACKET_ENCODED_LENGTH + currentSegmentSizeTotal + itemCount * SEPARATOR_ENCODED_LENGTH + R_BRACKET_ENCODED_LENGTH
    }

    private companion object {
        const val L_BRACKET = "[\""
        const val R_BRACKET = "\"]"
        const val SEPARATOR = "\",\""
        /**
         * Under UTF-8 URL encoding the separator takes 9 characters (%22%2C%22) and each bracket
         * pair 6.
         */
        val SEPARATOR_ENCODED_LENGTH: Int = URLEncoder.encode(SEPARATOR, "UTF-8").length
        val L_BRACKET_ENCODED_LENGTH: Int = URLEncoder.encode(L_BRACKET, "UTF-8").length
        val R_BRACKET_ENCODED_LENGTH: Int = URLEncoder.encode(R_BRACKET, "UTF-8").length
        private val LOG: Logger = Logger.FACTORY.create(SegmentValueFormatter::class.java)
    }
}
