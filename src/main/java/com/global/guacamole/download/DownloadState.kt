package com.global.guacamole.download

/**
 * State of an episode download. The database stores the ordinal (see ConvertersDb), so NONE must
 * stay first: queries such as `DOWNLOAD_STATE != 0` read 0 as "never downloaded".
 */
enum class DownloadState {
    NONE,
    PENDING,
    RUNNING,
    PAUSED,
    DONE,
    FAILED_UNKNOWN,
    FAILED_INSUFFICIENT_SPACE,
}
