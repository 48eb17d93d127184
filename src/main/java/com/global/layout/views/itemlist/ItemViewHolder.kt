/*
 * Binds one ListItem into a row view and forwards taps on that row to a click subject owned by the
 * caller. The text styles come from the item's styles first and the list type second. The image is
 * loaded at a fixed override size and given the item's transition name. Each click carries the
 * item, its bound position, the image view and the list type, so the receiver can find the row and
 * its image.
 */
package com.global.layout.views.itemlist

import android.annotation.SuppressLint
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.global.core.utils.view.load
import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.utils.rx3.toRx3Observable
import com.global.layout.R
import com.global.layout.databinding.ViewListItemBinding
import com.global.ui_components.badge.BadgeDrawableHolder
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.rxjava3.subjects.PublishSubject

class ItemViewHolder(
    private val binding: ViewListItemBinding,
    private val itemClicks: PublishSubject<ClickedListItemData>,
    private val itemListTypes: ItemListTypes? = null
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built once per holder and reused across every bind, anchored to the item image.
     */
    private var badgeDrawableHolder = BadgeDrawableHolder(
        context = itemView.context,
        anchor = binding.itemImage,
        badgeLayout = binding.badgeLayout
    )

    @SuppressLint("CheckResult")
    fun bind(item: ListItem, position: Int) {
        binding.title.text = item.title
        binding.subtitle.text = item?.subtitle

        // count is a non-null Int in ListItem, so this runs on every bind and sets the badge even
        // when the count is 0.
        item.count?.let {
            badgeDrawableHolder.updateNumber(it)
        }

        // ORDERED takes priority: such an item gets the chart styles and a two-line subtitle
        // whatever the list type is.
        if (item.styles.contains(ItemStyleType.ORDERED)) {
            TextViewCompat.setTextAppearance(
                binding.title,
                R.style.BlockItemTitle_Carousel_Chart
            )
            TextViewCompat.setTextAppearance(
                binding.subtitle,
                R.style.BlockItemSubtitle_Carousel_Chart
            )
            binding.subtitle.maxLines = 2
        } else {
            // The library look applies only when the holder was built with BOTTOM_NAV_LIBRARY. A
            // null list type falls through to the carousel styles.
            if (itemListTypes == ItemListTypes.BOTTOM_NAV_LIBRARY) {
                TextViewCompat.setTextAppearance(
                    binding.title,
                    R.style.BlockItemTitle_MyLibrary
                )
                TextViewCompat.setTextAppearance(
                    binding.subtitle,
                    R.style.BlockItemSubtitle_MyLibrary
                )
            } else {
                TextViewCompat.setTextAppearance(
                    binding.title,
                    R.style.BlockItemTitle_Carousel
                )
                TextViewCompat.setTextAppearance(
                    binding.subtitle,
                    R.style.BlockItemSubtitle_Carousel
                )
            }

        }

        binding.itemImage.let {
            it.load(
                item.imageUrl,
                overrideSize = IMAGE_SIZE
            )
        }

        ViewCompat.setTransitionName(
            binding.itemImage,
            item.imageTransitionName
        )

        // The tap is mapped to ClickedListItemData and pushed into the shared itemClicks subject.
        // The item and position are captured from this bind call, together with the image view
        // whose transition name was just set.
        RxView.clicks(binding.root).map<Unit> { Unit }
            .map { ClickedListItemData(item, position, binding.itemImage,itemListTypes) }
            .toRx3Observable()
            .subscribe(itemClicks)

        binding.root.contentDescription = item.title
    }

    companion object {
        /**
         * Passed as overrideSize to each image load in bind.
         */
        const val IMAGE_SIZE = 512
    }
}
