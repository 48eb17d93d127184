package com.global.guacamole.data.services

/**
 * One localization a listener can pick for a brand: its herald id, universal id and name.
 */
data class LocalizedStation(
    val id: Int,
    val universalId: String,
    val name: String
)
