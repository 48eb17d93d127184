/*
 * Shows a preview dialog for live or on-demand content whose share button builds a text of heading
 * plus link and passes it to nativeShareUtil with a broadcast PendingIntent aimed back at this
 * app; articles skip the dialog and share at once. Before each share a ShareSelectorReceiver is
 * registered, and the registerShareReceiver method keeps at most one registered through
 * shareReceiver. When the broadcast arrives, the receiver works out which app was chosen, reports
 * it to shareAnalytics, closes the dialog and unregisters itself. The context, dialog and view
 * binding are each created once and reused, so every share resets the views and listeners it
 * relies on.
 */
package com.global.sharecontent

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.global.core.AppInfoProvider
import com.global.corecontracts.share.IShareContent
import com.global.corecontracts.share.IShareContent.EmptyShareData
import com.global.corecontracts.share.IShareContent.LiveContentShareData
import com.global.corecontracts.share.IShareContent.OnDemandContentShareData
import com.global.corecontracts.share.IShareContent.ShareData
import com.global.corecontracts.share.ShareAnalytics
import com.global.guacamole.playback.streams.StreamType
import com.global.sharecontent.databinding.ShareStreamDialogBinding
import com.global.ui_components.R as UiComponentsR

/**
 * Provides methods to share content across multiple sharesheet applications. The content is
 * shared as text.
 */
class ShareContent(
    contextProvider: () -> Context,
    private val shareAnalytics: ShareAnalytics,
    private val nativeShareUtil: NativeShareUtil
) : IShareContent {
    /**
     * The provider runs only on first use, and that one context then serves every later share,
     * dialog and registration.
     */
    private val context by lazy(contextProvider)

    /**
     * The same dialog and binding serve every share, so each path must set any visibility or
     * listener another path may have changed.
     */
    private val dialog by lazy { AlertDialog.Builder(context, UiComponentsR.style.BaseDialog).create() }
    private val binding by lazy { ShareStreamDialogBinding.inflate(LayoutInflater.from(context)) }
    /**
     * The receiver now registered, or null once it has handled its broadcast.
     */
    private var shareReceiver: ShareSelectorReceiver? = null

    /**
     * Unregisters any earlier receiver first, so tapping share again does not leave older
     * receivers registered.
     */
    private fun registerShareReceiver(receiver: ShareSelectorReceiver) {
        shareReceiver?.let { context.unregisterReceiver(it) }
        shareReceiver = receiver
        context.registerReceiver(receiver, IntentFilter(SHARE_INTENT_ACTION))
    }

    // Sharing Content handling

    override fun shareContent(shareData: ShareData, timeString: String?, timestamp: Long?) {
        // Empty data does nothing; live data ignores both time arguments; on-demand data takes the
        // caller's timeString and timestamp in place of its own.
        when (shareData) {
            EmptyShareData -> Unit

            is LiveContentShareData ->
                shareLiveContent(shareData)

            is OnDemandContentShareData ->
                shareOnDemandContent(
                    shareData = shareData.copy(
                        timeString = timeString,
                        timestamp = timestamp
                    )
                )
        }
    }

    private fun shareOnDemandContent(shareData: OnDemandContentShareData) {
        val isCatchUp = shareData.streamType == StreamType.CATCH_UP
        val isPodcast = shareData.streamType == StreamType.PODCAST
        // Catch-up uses the title and podcasts the subtitle; any other stream type puts an empty
        // name into the heading.
        val title = when {
            isCatchUp -> shareData.title
            isPodcast -> shareData.subtitle
            else -> ""
        }

        val shareTitle = context.resources.getString(R.string.check_out_this_episode, title ?: "")
        // If the expiry date is null, fall back on the plain subtitle.
        val subtitle = shareData.expiry?.let {
            context.resources.getString(R.string.date_days_left, shareData.subtitle, it)
        } ?: shareData.subtitle

        binding.apply {
            buttonClose.setOnClickListener { dialog.dismiss() }
            nowPlayingBackground.setImageWithFallback(shareData.imageUrl, shareData.defaultBackground)

            textTitle.text = shareData.title
            textSubtitle.visibility = View.VISIBLE
            textSubtitle.text = subtitle
            layoutTimestamp.visibility = View.VISIBLE
            // A null timeString leaves the timestamp text empty.
            textTimestamp.text = shareData.timeString ?: ""

            // The timestamp text uses the primary colour while the switch is on and slate while it
            // is off.
            switchButton.setOnCheckedChangeListener { _, isChecked ->
                val textColor = when (isChecked) {
                    true -> {
                        context.resources.getColor(R.color.global_primary, null)
                    }

                    else -> context.resources.getColor(R.color.element_slate, null)
                }
                binding.textTimestamp.setTextColor(textColor)
            }

            // Done after the listener is set, so a switch left checked by an earlier share fires
            // it and the text returns to slate.
            switchButton.setChecked(false)
            buttonShare.setOnClickListener {
                val timestamp: Long?
                val href = when (switchButton.isChecked) {
                    true -> {
                        timestamp = shareData.timestamp
                        Uri.parse(shareData.href).buildUpon()
                            .appendQueryParameter("t", shareData.timestamp.toString())
                            .toString()
                    }

                    else -> {
                        timestamp = null
                        shareData.href
                    }
                }

                val statsIntent = Intent(SHARE_INTENT_ACTION).setPackage(context.packageName)
                // Request code 0 with FLAG_UPDATE_CURRENT means each share updates the same
                // PendingIntent rather than adding another.
                val pendingIntent = PendingIntent.getBroadcast(context, 0, statsIntent, PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_MUTABLE)
                // Registered before the share sheet opens, so the callback broadcast has a
                // receiver waiting.
                registerShareReceiver(
                    ShareSelectorReceiver(
                        itemId = shareData.itemId,
                        parentId = shareData.parentId,
                        timestamp = timestamp
                    )
                )

                val shareContent = "$shareTitle  $href"

                nativeShareUtil.shareText(
                    context = context,
                    text = shareContent,
                    callback = pendingIntent
                )
            }
        }

        dialog.setView(binding.root)
        dialog.show()
    }

    private fun shareLiveContent(shareData: LiveContentShareData) {
        // The " - Live" suffix is dropped from the heading only, so "Breakfast - Live" becomes
        // "Breakfast" while textTitle keeps the full title.
        val shareTitle = context.resources.getString(
            R.string.check_out_live,
            shareData.title.removeSuffix(LIVE_SUFFIX)
        )

        binding.apply {
            // Live content has no timestamp, and the row must be hidden because the on-demand path
            // shows it on the shared binding.
            layoutTimestamp.visibility = View.GONE
            buttonClose.setOnClickListener { dialog.dismiss() }
            nowPlayingBackground.setImageWithFallback(shareData.imageUrl, shareData.defaultBackground)

            textTitle.text = shareData.title
            // A null subtitle hides the subtitle view instead of leaving old text from an earlier
            // share.
            shareData.subtitle?.let {
                textSubtitle.visibility = View.VISIBLE
                textSubtitle.text = it
            } ?: run {
                textSubtitle.visibility = View.GONE
            }

            buttonShare.setOnClickListener {
                val statsIntent = Intent(SHARE_INTENT_ACTION).setPackage(context.packageName)
                val pendingIntent = PendingIntent.getBroadcast(context, 0, statsIntent, PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_MUTABLE)
                registerShareReceiver(
                    ShareSelectorReceiver(
                        itemId = shareData.itemId
                    )
                )

                // The live link is shared as given, with no time parameter.
                val shareContent = "$shareTitle  ${shareData.href}"

                nativeShareUtil.shareText(
                    context = context,
                    text = shareContent,
                    callback = pendingIntent
                )
            }
        }

        dialog.setView(binding.root)
        dialog.show()
    }

    // Sharing Article handling

    override fun shareArticle(shareableHref: String, originalHref: String, title: String) {
        // Mutable, so the system can fill in the chosen app (an immutable one drops it); a mutable
        // one must name its package.
        val statsIntent = Intent(SHARE_INTENT_ACTION).setPackage(context.packageName)
        val pendingIntent = PendingIntent.getBroadcast(context, 0, statsIntent, PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_MUTABLE)
        // The item id is the part of originalHref after its last slash, so "/news/story-42" gives
        // "story-42", and a string with no slash is used whole; the shared text uses shareableHref
        // instead.
        registerShareReceiver(
            ShareSelectorReceiver(originalHref.substringAfterLast("/"))
        )
        val shareContent = "$title\n$shareableHref"
        nativeShareUtil.shareText(context, shareContent, pendingIntent)
    }

    // Share sheet intent handling for tracking stats
    inner class ShareSelectorReceiver(
        private val itemId: String,
        private val parentId: String? = null,
        private val timestamp: Long? = null
    ) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // If the broadcast carries no chosen component, the package is null and the app name
            // falls back to UNKNOWN.
            val packageName: String? = (intent?.extras?.get(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName)
                ?.packageName
            val appName = packageName?.let { AppInfoProvider.getAppNameFromPackage(context, it) } ?: UNKNOWN
            shareAnalytics.share(itemId, parentId, appName, timestamp)

            // Article shares never show the dialog, so the check avoids dismissing one that is not
            // open.
            if (dialog.isShowing) {
                dialog.dismiss()
            }

            // The field is cleared only if it still points to this receiver, so a newer receiver
            // stays recorded.
            if (shareReceiver === this) shareReceiver = null
            context?.unregisterReceiver(this)
        }
    }

    companion object {
        /**
         * The same action names both the broadcast and the receiver filter, and the broadcast is
         * limited to this app's package.
         */
        private const val SHARE_INTENT_ACTION = "com.global.sharecontent.SHARESHEET"
        private const val LIVE_SUFFIX = " - Live"
        private const val UNKNOWN = "Unknown"
    }
}
