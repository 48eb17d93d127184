/*
 * Holds one episode's metadata as an immutable data class, so equality, hashing and copy cover
 * every field listed.
 */
package com.global.guacamole.download

import com.global.guacamole.data.bff.navigation.Link
import java.util.Date

/**
 * Fields without defaults must be supplied; pubDate and extPubDate may be null yet still have to
 * be passed explicitly.
 */
data class EpisodeDownloadItem(
  val episodeId: String,
  val href: String? = null,
  val startDate: Date,
  val endDate: Date? = null,
  val title: String,
  val author: String? = null,
  val isExplicit: Boolean = false,
  val description: String? = null,
  val size: Long = 0L,
  val durationMs: Long = 0L,
  val pubDate: String?,
  val extPubDate: String?,
  val remoteUrl: String,
  val imageUrl: String,
  val filename: String,
  val expires: Boolean = false,
  val seen: Boolean = false,
  val stationId: Int = 0,
  val showId: String = "",
  val showTitle: String = "",
  val universalLink: String,
  val nextContentLink: Link? = null,
  val autoDownload: Boolean = false,
)
