package com.global.brandhub.api

import com.global.brandhub.hubitem.BrandHubItem

/**
 * Container class for information required to play a particular track within the BrandHub carousel.
 * This data is obtained by mapping station brand data to the internal BrandHubItem type
 * and populating an initial play position.
 *
 * @property items the data required to populate each screen in the BrandHub carousel
 * @property startPosition the initial position in the carousel
 * @property shouldAutoplay whether playback should start automatically
 */
data class BrandHubPlayData(val items: List<BrandHubItem>, val startPosition: Int, val shouldAutoplay: Boolean)
