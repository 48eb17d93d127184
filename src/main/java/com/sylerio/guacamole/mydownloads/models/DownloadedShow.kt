package com.sylerio.guacamole.mydownloads.models

import com.global.guacamole.brand.BrandDescription

/**
 * One row of the My Library radio list: a catch-up show and its count of unseen episodes.
 */
data class DownloadedShow(
    val showId: String,
    val title: String,
    val stationName: String,
    val brandDescription: BrandDescription,
    val imageUrl: String,
    val count: Int
)
