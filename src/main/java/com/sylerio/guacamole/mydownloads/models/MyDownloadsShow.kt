package com.sylerio.guacamole.mydownloads.models

import com.global.guacamole.brand.BrandDescription
import java.io.Serializable

/**
 * The downloaded catch-up show that MyDownloadsShowActivity lists the episodes of; it travels in
 * the activity's intent.
 */
data class MyDownloadsShow(
    val showId: String,
    val title: String,
    val brandDescription: BrandDescription,
    val imageUrl: String
) : Serializable
