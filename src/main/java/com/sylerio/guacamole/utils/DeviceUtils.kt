package com.sylerio.guacamole.utils

import android.content.Context
import javax.inject.Inject

/**
 * The device facts, read through the application context it is given.
 */
class DeviceUtils @Inject constructor(@Suppress("unused") private val context: Context) : IDeviceUtils
