/*
 * Checks a URL's character count against a fixed maximum and logs the result at debug level either
 * way.
 */
package com.global.guacamole

import com.global.logger.api.android_logger.Logger

class UrlLengthValidator (
    private val maxUrlLength: Int
) {

    private companion object {

        private val LOG = Logger.FACTORY.create(UrlLengthValidator::class.java)

    }

    fun validate(url: String): Boolean {
        val length = url.length
        // A URL exactly at the limit passes: with a maximum of 2000, a 2000-character URL returns
        // true and a 2001-character one returns false.
        return if (length > maxUrlLength) {
            LOG.d("*******> URL Exceeds max URL length! ($length/$maxUrlLength): -> '$url'")
            false
        } else {
            LOG.d("URL length: ($length/$maxUrlLength) -> '$url'")
            true
        }
    }

}
