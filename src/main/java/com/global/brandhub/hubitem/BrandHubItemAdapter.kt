/*
 * Shows one brand's now-playing card as a one-row list, so it can sit as the header of a brand
 * page. Each new state replaces the stored one and rebinds that row.
 */
package com.global.brandhub.hubitem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.global.brandhub.databinding.BrandhubNowPlayingBinding
import com.global.brandhub.state.BrandHubItemState
import com.global.guacamole.brand.BrandData

/**
 * A brand hub item's list: its now-playing card, bound to the latest state.
 */
internal class BrandHubItemAdapter(
    private val playListener: PlayListener,
    private val brandData: BrandData
) : RecyclerView.Adapter<NowPlayingHolder>() {

    var state: BrandHubItemState = BrandHubItemState.loadingState(brandData)
        set(value) {
            field = value
            // Position 0 is the only row, so a state change redraws just the card. Until the first
            // update, the card shows the brand's loading state.
            notifyItemChanged(0)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NowPlayingHolder =
        NowPlayingHolder(
            BrandhubNowPlayingBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            playListener,
            brandData
        )

    override fun onBindViewHolder(holder: NowPlayingHolder, position: Int) = holder.bind(state)

    override fun getItemCount(): Int = 1
}
