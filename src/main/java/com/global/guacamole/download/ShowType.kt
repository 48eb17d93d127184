package com.global.guacamole.download

/**
 * Kind of show a download belongs to. The database stores the ordinal; catch-up (radio) queries
 * select the constant `1 AS SHOW_TYPE`, so RADIO is 1.
 */
enum class ShowType {
    PODCAST,
    RADIO,
}
