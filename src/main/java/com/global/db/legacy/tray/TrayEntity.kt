package com.global.db.legacy.tray

/**
 * One preference item of the legacy Tray storage, read once to move it to shared preferences.
 */
data class TrayEntity(
    val key: String,
    val value: String?,
)
