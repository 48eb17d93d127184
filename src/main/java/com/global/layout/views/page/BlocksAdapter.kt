package com.global.layout.views.page

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.global.action.UserAction
import com.global.layout.databinding.EmptyBlockViewBinding
import com.global.layout.ui.block.BlockViewHolderCreatorFactory
import com.global.layout.views.GenericViewHolder
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.compose.views.EmptyBlockViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The rows of a page, one per block, each built by the row creator registered for its kind of
 * block (the redesigned one when the page is redesigned); a block nothing draws gets an empty row.
 * Taps and sideways scrolls of the rows go to itemClicks and scrollEvents.
 */
class BlocksAdapter(
    private val itemClicks: PublishSubject<UserAction>,
    private val scrollEvents: PublishSubject<PageScrollEvent>,
    private val isRedesigned: Boolean = false
) : RecyclerView.Adapter<GenericViewHolder<*>>() {

    private var blocks: List<Block> = emptyList()
    private val blocksByViewType = mutableMapOf<Int, Block>()

    fun setBlocks(blocks: List<Block>) {
        this.blocks = blocks
        notifyDataSetChanged()
    }

    override fun getItemCount() = blocks.size

    override fun getItemViewType(position: Int): Int {
        val block = blocks[position]
        return block::class.hashCode().also { blocksByViewType[it] = block }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder<*> {
        val block = blocksByViewType.getValue(viewType)
        val createViewHolder = if (isRedesigned) {
            BlockViewHolderCreatorFactory.getRedesignedBlockViewHolderCreator(block)?.createViewHolder
        } else {
            BlockViewHolderCreatorFactory.getBlockViewHolderCreator(block)?.createViewHolder
        }
        return createViewHolder?.invoke(parent, itemClicks, scrollEvents)
            ?: EmptyBlockViewHolder(EmptyBlockViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: GenericViewHolder<*>, position: Int) {
        (holder as GenericViewHolder<Block>).bind(blocks[position])
    }
}
