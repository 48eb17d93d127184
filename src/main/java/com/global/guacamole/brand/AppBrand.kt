package com.global.guacamole.brand

/**
 * The brand the app is built for. Global is the multi-brand app.
 */
enum class AppBrand {
    Global,
    Capital,
    Heart,
    Smooth,
    Lbc,
    RadioX,
    Gold,
    ClassicFm,
    CapitalXtra,
    CapitalDance
}
