package com.sylerio.guacamole.utils.data

import android.text.SpannableStringBuilder

/**
 * Text helpers.
 */
object StringUtils {

    /**
     * A SpannableStringBuilder whose append(text, span, flags) spans exactly the appended text and
     * chains.
     */
    class SpannableStringBuilderCompat : SpannableStringBuilder() {
        override fun append(text: CharSequence, what: Any, flags: Int): SpannableStringBuilderCompat {
            val start = length
            append(text)
            setSpan(what, start, length, flags)
            return this
        }
    }
}
