package com.global.layout.platform.liveradio

/**
 * The backend's type name of the live radio block; the layout finds the block's deserializer and
 * transformer by it.
 */
enum class BlockTypeLiveRadio(val type: String) {
    LIVE_RADIO("live_radio")
}
