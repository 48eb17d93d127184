/*
 * Rewrites every text set on the view so that a digit's ordinal suffix gets a superscript span and
 * a smaller size. setText passes the text through superscriptOrdinals, which copies it into a
 * builder and adds spans at each regex match.
 */
package com.global.ui_components.textview

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * Raises the letters that follow a number, as in ordinal dates ("1st", "22nd"): "st" is drawn as a
 * smaller superscript.
 */
class SuperscriptedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The one-argument setText also reaches this overload. Null text is passed on unchanged.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text?.let { superscriptOrdinals(it) }, type)
    }

    private fun superscriptOrdinals(text: CharSequence): CharSequence {
        val builder = SpannableStringBuilder(text)
        ORDINAL.findAll(text).forEach { match ->
            val suffix = match.groups[1] ?: return@forEach
            val start = suffix.range.first
            // range.last is inclusive while span ends are exclusive. In "the 22nd" the suffix "nd"
            // has range 6..7, so both spans run from 6 to 8.
            val end = suffix.range.last + 1
            builder.setSpan(SuperscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(RelativeSizeSpan(SUFFIX_SCALE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    private companion object {
        val ORDINAL = Regex("\\d(st|nd|rd|th)\\b")
        const val SUFFIX_SCALE = 0.6f
    }
}
