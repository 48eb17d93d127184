/*
 * Adapter for the cards of one carousel. The block id and items are fixed when it is made, so new
 * content needs a new adapter, as CarouselViewHolder makes on each bind. Each bound card sets its
 * title, subtitle, image and content description, and sends its taps to itemClicks.
 */
package com.global.layout.views.page.block.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.global.action.UserAction
import com.global.core.utils.view.load
import com.global.layout.databinding.CarouselItemViewBinding
import com.global.layout.views.actions.TapAction
import com.global.layout.views.page.item.BlockItem
import com.global.layout.views.page.item.ItemClickAction
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The cards of a carousel block; a tap sends a ClickAction with the block's id, the card's index
 * and all the block's items.
 */
internal class CarouselItemsAdapter(
    private val blockId: String,
    private val items: List<BlockItem>,
    private val itemClicks: PublishSubject<UserAction>
) : RecyclerView.Adapter<CarouselItemsAdapter.ItemHolder>() {

    /**
     * Holds only the binding; all data is set in onBindViewHolder.
     */
    class ItemHolder(val binding: CarouselItemViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every card uses the same layout, so viewType is ignored. Passing false leaves it to
     * RecyclerView to attach the view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(CarouselItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    /**
     * Called for each visible card; position indexes the fixed items list directly.
     */
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.binding.title.text = item.title
        holder.binding.subtitle.text = item.subtitle
        holder.binding.itemImage.load(item.imageUrl)
        holder.binding.root.contentDescription = item.title
        holder.binding.root.setOnClickListener {
            // The tap carries the position at bind time and the full list. Tapping the third card
            // sends index 2 with all items.
            itemClicks.onNext(TapAction.ClickAction(ItemClickAction(item, blockId, position, items)))
        }
    }
}
