package com.global.guacamole.brand

/**
 * What analytics need to name a brand.
 */
interface IBrand {
    val id: Int
    val universalId: String
}
