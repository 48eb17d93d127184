/*
 * Turns a stream's display details into the MediaMetadataCompat used for playback, then adds album
 * art. toMetaDataWithArtwork builds the text and number fields at once, then emits a single copy
 * with a bitmap attached. The bitmap is loaded through Glide on the IO scheduler, or it is the
 * placeholder resolved from the brand's mood theme. Context and BrandHelper come from Koin, and
 * the placeholder chain is built lazily, so none of it is resolved until artwork is first needed.
 * The custom keys written here are read back by the extension properties on MediaMetadataCompat.
 */
package com.sylerio.audioservice.notification

import android.content.Context
import android.graphics.Bitmap
import android.support.v4.media.MediaMetadataCompat

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.global.core.ContextUtils
import com.global.core.utils.BitmapUtils
import com.global.core.utils.DisplayUtils
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.sylerio.audioservice.R
import com.sylerio.audioservice.client.BrandHelper

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

data class StreamMetadata(
  val brandId: Int = -1,
  val title: String = "",
  val subtitle: String = "",
  val imageUrl: IImageUrl = IImageUrl.EMPTY,
  val streamType: StreamType,
  val moodId: String? = null,
  val incomplete: Boolean = false,
  val contentId: String = "",
  val duration: Long = -1
) : KoinComponent {

  /**
   * Each secondary constructor delegates to the primary one and fills every omitted field with the
   * same default the primary constructor declares.
   */
  constructor(
    brandId: Int,
    streamType: StreamType
  ) : this(brandId = brandId, title = "", subtitle = "", imageUrl = IImageUrl.EMPTY, streamType = streamType, moodId = null)

  constructor(
    brandId: Int,
    title: String,
    streamType: StreamType
  ) : this(brandId = brandId, title = title, subtitle = "", imageUrl = IImageUrl.EMPTY, streamType = streamType, moodId = null)

  constructor(
    brandId: Int,
    title: String,
    subtitle: String,
    streamType: StreamType
  ) : this(brandId = brandId, title = title, subtitle = subtitle, imageUrl = IImageUrl.EMPTY, streamType = streamType, moodId = null)

  constructor(
    brandId: Int,
    title: String,
    subtitle: String,
    imageUrl: IImageUrl,
    streamType: StreamType
  ) : this(brandId = brandId, title = title, subtitle = subtitle, imageUrl = imageUrl, streamType = streamType, moodId = null)

  constructor(
    brandId: Int,
    title: String,
    subtitle: String,
    imageUrl: IImageUrl,
    streamType: StreamType,
    moodId: String?
  ) : this(brandId = brandId, title = title, subtitle = subtitle, imageUrl = imageUrl, streamType = streamType, moodId = moodId, incomplete = false)

  constructor(
    brandId: Int,
    title: String,
    subtitle: String,
    imageUrl: IImageUrl,
    streamType: StreamType,
    moodId: String?,
    incomplete: Boolean
  ) : this(brandId = brandId, title = title, subtitle = subtitle, imageUrl = imageUrl, streamType = streamType, moodId = moodId, incomplete = incomplete, contentId = "")

  constructor(
    brandId: Int,
    title: String,
    subtitle: String,
    imageUrl: IImageUrl,
    streamType: StreamType,
    moodId: String?,
    incomplete: Boolean,
    contentId: String
  ) : this(brandId = brandId, title = title, subtitle = subtitle, imageUrl = imageUrl, streamType = streamType, moodId = moodId, incomplete = incomplete, contentId = contentId, duration = -1L)

  constructor(
    streamType: StreamType
  ) : this(brandId = -1, title = "", subtitle = "", imageUrl = IImageUrl.EMPTY, streamType = streamType, moodId = null)

  private val context: Context by inject()
  private val brandHelper: BrandHelper by inject()
  /**
   * Lazy, so BrandHelper is first asked for the theme only when the placeholder is needed.
   */
  private val moodTheme by lazy { brandHelper.getMoodTheme(brandId) }
  private val placeholder by lazy {
    // Resolves the artworkPlaceholder attribute against the mood theme and uses the resource id it
    // points to.
    val resId = ContextUtils.resolveAttribute(context, moodTheme, R.attr.artworkPlaceholder).resourceId
    ContextCompat.getDrawable(context, resId)
  }
  /**
   * Converted once and reused for both the empty-URL case and the load-failure case.
   */
  private val placeholderBitmap by lazy { BitmapUtils.drawableToBitmap(placeholder) }

  internal fun toMetaDataWithArtwork(metaData: MediaMetadataCompat?): Observable<MediaMetadataCompat> {
    // Built before subscription, so the text fields reflect this object at call time, and only the
    // artwork waits for the load.
    val metaDataCopy = toMetaData(metaData)
    return loadAlbumArtwork()
      .toObservable()
      .map { bitmap -> metaDataCopy.withAlbumArt(bitmap) }
  }

  private fun toMetaData(metaData: MediaMetadataCompat?): MediaMetadataCompat {
    // Requests the image sized to the screen width, the same width loadAlbumArtwork passes to
    // Glide, so the stored URI matches the loaded image.
    val url = imageUrl.getImageUrl(DisplayUtils.getScreenWidth())
    // Copying the given metadata keeps any keys not overwritten below; a null input starts from an
    // empty builder.
    val builder = metaData?.let { MediaMetadataCompat.Builder(it) }
      ?: MediaMetadataCompat.Builder()

    return builder.also {
      it.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
      it.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, subtitle)
      it.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, url)
      // Stored as the enum ordinal, which the streamType extension uses as an index into
      // StreamType.values(), so reordering the enum changes what stored values mean.
      it.putLong("com.global.media.STREAM_TYPE", streamType.ordinal.toLong())
      it.putLong("com.global.media.BRAND_ID", brandId.toLong())
      // Stored as 1 or 0 because the key holds a long; isIncomplete treats only 1 as true.
      it.putLong("com.global.media.INCOMPLETE", if (incomplete) 1 else 0)
      it.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
      // Only a playlist with a mood id or an on-demand video writes this key; in every other case,
      // any value already in the passed metadata is kept.
      if (streamType == StreamType.PLAYLIST && moodId != null) {
        it.putString("com.global.media.MOOD_OR_CONTENT_ID", moodId)
      } else if (streamType == StreamType.ON_DEMAND_VIDEO) {
        it.putString("com.global.media.MOOD_OR_CONTENT_ID", contentId)
      }
    }.build()
  }

  // Falls back to the mood placeholder when there is no image or loading it fails
  private fun loadAlbumArtwork(): Single<Bitmap> {
    return if (IImageUrl.EMPTY == imageUrl) {
      Single.just(placeholderBitmap)
    } else {
      // fromFuture blocks until Glide finishes. subscribeOn moves that wait to an IO thread, and
      // onErrorReturn turns any load failure into the placeholder.
      Single.fromFuture(
        Glide.with(context)
          .asBitmap()
          .load(imageUrl.getImageUrl(DisplayUtils.getScreenWidth()))
          .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
          .submit()
      )
        .subscribeOn(Schedulers.io())
        .onErrorReturn { placeholderBitmap }
    }
  }

  /**
   * Builds a new instance from a copy, leaving the receiver unchanged.
   */
  private fun MediaMetadataCompat.withAlbumArt(bitmap: Bitmap): MediaMetadataCompat {
    return MediaMetadataCompat.Builder(this)
      .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
      .build()
  }
}
