/*
 * Holds one media item's id, title and flag, plus optional display, link, grouping and progress
 * fields that default to null.
 */
package com.global.media

data class GlobalMediaMetadata(val id: String, val title: String, val flag: MetadataFlag,
                               val subtitle: String? = null, val displayIconUri: String? = null,
                               val mediaUri: String? = null, val contentStyle: ContentStyle? = null,
                               val groupTitle: String? = null, val completionPercentage: Double? = null)
