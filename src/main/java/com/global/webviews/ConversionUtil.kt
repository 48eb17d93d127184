/*
 * Maps a URL's host to a fixed integer brand id. getBrandData parses the string with Uri and looks
 * up the host in a constant map of nine hosts. It returns -1 for any unlisted or missing host.
 */
package com.global.webviews

import android.net.Uri

/**
 * Util object to provide the brandId from a url's host
 */
object ConversionUtil {
    private const val URL_RADIOX = "www.station-a.example"

    private const val URL_LBC = "www.station-b.example"

    private const val URL_GOLD = "www.station-c.example"

    private const val URL_SMOOTH = "www.station-d.example"

    private const val URL_HEART = "www.station-e.example"

    private const val URL_CAPITALDANCE = "www.station-f.example"

    private const val URL_CLASSIC = "www.station-g.example"

    private const val URL_CAPITAL = "www.station-h.example"

    private const val URL_CAPITALXTRA = "www.station-i.example"

    private val brandsURLId = mapOf(
        URL_RADIOX to 23,
        URL_LBC to 24,
        URL_GOLD to 44,
        URL_SMOOTH to 8,
        URL_HEART to 9,
        URL_CLASSIC to 120,
        URL_CAPITAL to 1,
        URL_CAPITALXTRA to 7,
        URL_CAPITALDANCE to 331
    )

    fun getBrandData(urlString: String): Int {
        val uri = Uri.parse(urlString)

        return brandsURLId[uri.host ?: ""] ?: -1
    }
}
