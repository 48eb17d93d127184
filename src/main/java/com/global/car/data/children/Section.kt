/*
 * A titled group of content blocks, of which the children mapping reads only the first.
 */
package com.global.car.data.children

data class Section(
    val title: String?,
    val content: List<Content>,
)
