/*
 * Declares sharing of content and of articles. ShareData is a sealed hierarchy with an empty case,
 * a live case and an on-demand case; the on-demand case also carries a parent id, an expiry and a
 * play position.
 */
package com.global.corecontracts.share

import androidx.annotation.DrawableRes
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.tracks.data.IImageUrl

interface IShareContent {

    /**
     * Shows the share dialog for shareData; timeString and timestamp give the position of
     * on-demand content.
     */
    fun shareContent(shareData: ShareData, timeString: String? = null, timestamp: Long? = null)

    /**
     * Articles take two hrefs, a shareable one and the original one, plus a title.
     */
    fun shareArticle(shareableHref: String, originalHref: String, title: String)

    sealed class ShareData

    /**
     * Nothing to share.
     */
    object EmptyShareData : ShareData()

    /**
     * Live share data has no parent id, expiry or position. defaultBackground and subtitle default
     * to null.
     */
    data class LiveContentShareData(
        val itemId: String,
        val streamType: StreamType,
        val href: String,
        val imageUrl: IImageUrl,
        @DrawableRes val defaultBackground: Int? = null,
        val title: String,
        val subtitle: String? = null
    ) : ShareData()

    /**
     * On-demand data has its own timeString and timestamp fields, alongside the shareContent
     * parameters of the same names.
     */
    data class OnDemandContentShareData(
        val itemId: String,
        val parentId: String?,
        val streamType: StreamType,
        val href: String,
        val imageUrl: IImageUrl,
        @DrawableRes val defaultBackground: Int?,
        val title: String,
        val subtitle: String?,
        val expiry: String? = null,
        val timeString: String? = null,
        val timestamp: Long? = null
    ) : ShareData()
}
