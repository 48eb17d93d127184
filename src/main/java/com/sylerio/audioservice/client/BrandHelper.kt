/*
 * Maps a brand id to the mood theme value for that brand.
 */
package com.sylerio.audioservice.client

interface BrandHelper {

    fun getMoodTheme(brandId: Int): Int
}
