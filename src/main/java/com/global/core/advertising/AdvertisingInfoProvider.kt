package com.global.core.advertising

import android.content.Context

/**
 * Reads advertising information from the device through context.
 */
class AdvertisingInfoProvider(private val context: Context)
