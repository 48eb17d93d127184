/*
 * A show adapter row that holds category chips; its list is empty by default.
 */
package com.global.podcasts.impl.views.showdetail

data class ChipListItem(
    val chipsList: List<ChipItem> = mutableListOf()
): ShowAdapterItem(1)
