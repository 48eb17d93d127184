/*
 * Fills a chip row from a ChipListItem, inflating one Chip per entry with that entry's title. Each
 * chip's clicks are forwarded, as its ChipItem, into a subject shared with the owner. Items of any
 * other type are ignored.
 */
package com.global.podcasts.impl.views.showdetail

import android.view.LayoutInflater

import com.global.guacamole.utils.rx3.toRx3Observable
import com.global.podcasts.R
import com.global.podcasts.databinding.ViewShowDetailChipsBinding
import com.google.android.material.chip.Chip
import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.rxjava3.subjects.PublishSubject

class ShowChipsViewHolder(
    private val binding: ViewShowDetailChipsBinding,
    private val chipsClicks: PublishSubject<ChipItem>
) : ShowViewHolder(binding) {

    override fun <T : ShowAdapterItem> bind(item: T) {
        if (item is ChipListItem) {
            binding.chipsGroup.apply {
                // A recycled holder may still hold chips from an earlier item, so the group is
                // cleared before refilling.
                removeAllViews()
                item.chipsList.forEach {
                    val chip = LayoutInflater.from(binding.root.context).inflate(R.layout.chip_item, this, false) as Chip
                    chip.text = it.title
                    // The subject subscribes to the chip's click stream directly; each click is
                    // mapped to the ChipItem that built this chip.
                    chip.clicks().toRx3Observable().map { _ -> it }.subscribe(chipsClicks)
                    addView(chip)
                }
            }
        }
    }
}
