/*
 * Models a downloadable show as a sealed hierarchy, so a when over its two cases can be exhaustive
 * without an else branch.
 */
package com.global.guacamole.download

import com.global.guacamole.brand.BrandDescription

sealed class ShowDownloadItem {
  data class PodcastShowItem(
    val showId: String,
    val href: String,
    val title: String,
    val author: String,
    val imageUrl: String,
    val description: String,
    val categories: List<CategoryItem>
  ) : ShowDownloadItem()

  /**
   * Unlike PodcastShowItem, it carries a BrandDescription and station name instead of href, author
   * and categories.
   */
  data class CatchUpShowItem(
    val showId: String,
    val brandDescription: BrandDescription,
    val stationName: String,
    val title: String,
    val imageUrl: String,
    val description: String
  ) : ShowDownloadItem()
}
