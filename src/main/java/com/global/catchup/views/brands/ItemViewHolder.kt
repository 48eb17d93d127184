/*
 * Binds one brand to a recycler row. It loads the brand logo, uses the brand title as the image's
 * content description, and sends a BrandClicked intent onto the shared subject when the image is
 * tapped.
 */
package com.global.catchup.views.brands

import androidx.recyclerview.widget.RecyclerView
import com.global.catchup.api.CatchUpBrand
import com.global.catchup.databinding.ItemCatchupBrandBinding
import com.global.core.utils.view.load
import io.reactivex.subjects.PublishSubject

class ItemViewHolder
constructor(
    private val binding: ItemCatchupBrandBinding,
    private var intentSubject: PublishSubject<CatchUpBrandsIntent>
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CatchUpBrand) {
        binding.itemImage.run {
            load(item.brandLogoUrl)
            contentDescription = item.brandData.title
            setOnClickListener {
                // Captures the item from this bind call, so a recycled holder emits the brand it
                // currently shows.
                intentSubject.onNext(CatchUpBrandsIntent.BrandClicked(item))
            }
        }
    }
}
