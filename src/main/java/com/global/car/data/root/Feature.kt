/*
 * Pairs a feature's display name with the slug identifying it.
 */
package com.global.car.data.root

data class Feature(
    val name: String,
    val slug: String,
)
