package com.global.guacamole.brand

import java.io.Serializable

/**
 * The few brand fields a page or a download needs: its id, name and theme.
 */
data class BrandDescription(
    val id: Int,
    val name: String,
    val theme: String?
) : Serializable
