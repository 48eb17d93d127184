package com.sylerio.guacamole.utils

/**
 * Facts about the device the app runs on.
 */
interface IDeviceUtils
