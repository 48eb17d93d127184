package com.global.myradio.views.liking

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The listener's liking of the hero track, as a signed score ("+2", "-1"); nothing at 0.
 */
class LikeScoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setScore(score: Int) {
        text = when {
            score > 0 -> "+$score"
            score < 0 -> score.toString()
            else -> ""
        }
    }
}
