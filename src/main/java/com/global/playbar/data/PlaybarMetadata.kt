/*
 * Immutable, serializable bundle of everything the playbar displays; every field has an empty
 * default, so callers set only the values they have by name and instances compare by value.
 */
package com.global.playbar.data

import com.global.corecontracts.share.IShareContent
import com.global.guacamole.playback.tracks.data.IImageUrl
import java.io.Serializable
import java.util.Date

data class PlaybarMetadata(
  val title: String = "",
  val subtitle: String = "",
  val subtitle2: String = "",
  val header: String = "",
  val nowPlayingData: NowPlayingData = NowPlayingData.EMPTY,
  val expiryDate: Date? = null,
  val shareUrl: String = "",
  val defaultLogo: IImageUrl = IImageUrl.EMPTY,
  val canRestart: Boolean = false,
  val shareData: IShareContent.ShareData = IShareContent.EmptyShareData
) : Serializable {
  companion object {
    val EMPTY = PlaybarMetadata()
    /**
     * Preset that sets only the title, leaving every other field at its empty default.
     */
    val NO_INTERNET_CONNECTION = PlaybarMetadata(
      title = "No internet connection"
    )
  }
}
