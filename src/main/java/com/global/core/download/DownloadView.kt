package com.global.core.download

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.global.guacamole.download.DownloadState

/**
 * The download button of an episode row: a download icon, a ring filling with the progress while
 * the download runs, a done icon once it is stored, and an error icon when it failed.
 */
class DownloadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val icon = ImageView(context)
    private val ring = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        max = 100
        visibility = INVISIBLE
    }

    /**
     * The last progress shown; setting it redraws the view for its state.
     */
    @set:JvmName("updateProgress")
    var progress: ProgressUpdate? = null
        set(value) {
            field = value
            value?.let { show(it.state, it.progress) }
        }

    init {
        addView(ring, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        show(DownloadState.NONE, 0)
    }

    fun setProgress(update: ProgressUpdate) {
        progress = update
    }

    /**
     * Shows a failed download (either failure state).
     */
    fun progressFailureHandler(state: DownloadState) = show(state, 0)

    fun setDownloadViewListener(state: DownloadState) = progressFailureHandler(state)

    private fun show(state: DownloadState, percent: Int) {
        val running = state == DownloadState.PENDING || state == DownloadState.RUNNING || state == DownloadState.PAUSED
        ring.visibility = if (running) VISIBLE else INVISIBLE
        ring.progress = percent
        icon.setImageResource(
            when (state) {
                DownloadState.DONE -> android.R.drawable.stat_sys_download_done
                DownloadState.FAILED_UNKNOWN, DownloadState.FAILED_INSUFFICIENT_SPACE -> android.R.drawable.stat_notify_error
                else -> android.R.drawable.stat_sys_download
            }
        )
    }
}
