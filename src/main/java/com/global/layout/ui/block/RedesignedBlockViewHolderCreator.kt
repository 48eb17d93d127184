package com.global.layout.ui.block

/**
 * Builds the rows of one kind of block on the redesigned page.
 */
interface RedesignedBlockViewHolderCreator {
    val createViewHolder: CreateViewHolder
}
