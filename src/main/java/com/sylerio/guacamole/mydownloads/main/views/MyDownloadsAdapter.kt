/*
 * Shows downloaded shows in a RecyclerView, with each row inflated under a theme chosen from the
 * show's brand. getItemViewType returns the brand id, and RecyclerView passes it back to
 * onCreateViewHolder as viewType, which resolves the theme for the row's inflater.
 * onBindViewHolder hands the item to ViewHolder.bind, which fills in the title, station, badge
 * count and image and sets the click handler.
 */
package com.sylerio.guacamole.mydownloads.main.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.global.configuration.style.BrandThemeResolver
import com.global.core.ContextUtils
import com.global.layout.views.RecyclerListAdapter
import com.global.ui_components.badge.BadgeDrawableHolder
import com.sylerio.guacamole.R
import com.sylerio.guacamole.databinding.MydownloadsShowRowBinding
import com.sylerio.guacamole.mydownloads.models.DownloadedShow
import com.sylerio.guacamole.types.OnItemClickListener

class MyDownloadsAdapter(private val mItemClickListener: OnItemClickListener<DownloadedShow>) :
    RecyclerListAdapter<MyDownloadsAdapter.ViewHolder, DownloadedShow>() {

    /**
     * Rows of different brands get different view types, so a holder inflated with one brand's
     * theme is never reused for a row of another brand.
     */
    override fun getItemViewType(position: Int): Int = get(position).brandDescription.id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = ContextUtils.createThemedLayoutInflater(
            parent.context,
            LayoutInflater.from(parent.context),
            BrandThemeResolver.getTheme(viewType)
        )

        return ViewHolder(
            MydownloadsShowRowBinding.bind(
                inflater.inflate(
                    R.layout.mydownloads_show_row,
                    parent, false
                )
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(get(position))
    }

    inner class ViewHolder(val binding: MydownloadsShowRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Created once per holder and kept across binds; each bind overwrites the badge number
         * with the new item's count.
         */
        private var badgeDrawableHolder = BadgeDrawableHolder(binding.root.context, binding.itemImage, binding.badgeLayout)

        fun bind(item: DownloadedShow) {
            binding.title.text = item.title
            binding.subtitle.text = item.stationName
            badgeDrawableHolder.updateNumber(item.count)
            binding.itemImage.url = item.imageUrl
            // The listener is replaced on every bind, so a click reports the item currently shown
            // rather than the first item this recycled holder displayed.
            itemView.setOnClickListener { mItemClickListener.onItemClick(item) }
        }
    }
}
