package com.global.layout.views.page.item

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.global.layout.R

/**
 * Shows the flag cards of a flag list view: the first displayCount of the item's flags in their
 * natural order, the others hidden.
 */
object BlockItemFlags {

    fun setFlags(displayCount: Int, flags: List<FlagType>, flagList: LinearLayoutCompat) {
        val shown = flags.sorted().take(displayCount)
        flagList.findViewById<View>(R.id.card_live_flag).visibility = visibility(FlagType.LIVE in shown)
        flagList.findViewById<View>(R.id.card_breaking_flag).visibility = visibility(FlagType.BREAKING_NEWS in shown)
        flagList.findViewById<View>(R.id.card_exclusive_flag).visibility = visibility(FlagType.EXCLUSIVE in shown)
    }

    private fun visibility(shown: Boolean) = if (shown) View.VISIBLE else View.GONE
}
