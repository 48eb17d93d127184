package com.global.guacamole.data.menu

/**
 * The downloads section of the global features. No caller reads a field of it yet, so it holds none.
 */
class MyDownloadsFeatureDTO
