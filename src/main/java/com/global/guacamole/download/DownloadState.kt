package com.global.guacamole.download

/**
 * Where a download stands, from not requested to done or failed. Stored by the database, so new
 * states go at the end.
 */
enum class DownloadState {
    NONE,
    PENDING,
    RUNNING,
    PAUSED,
    DONE,
    FAILED_UNKNOWN,
    FAILED_INSUFFICIENT_SPACE
}
