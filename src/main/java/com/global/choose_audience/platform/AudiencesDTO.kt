/*
 * Serializable audience record whose id and name are both required non-null strings.
 */
package com.global.choose_audience.platform

import kotlinx.serialization.Serializable

@Serializable
internal data class AudiencesDTO(
    val id: String,
    val name: String,
)
