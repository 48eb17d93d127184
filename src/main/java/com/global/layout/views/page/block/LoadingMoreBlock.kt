package com.global.layout.views.page.block

/**
 * The row shown after the last fetched block while more blocks are being fetched; not a block of
 * the page itself.
 */
class LoadingMoreBlock : Block {
    override val title: String = ""
    override val subtitle: String? = null
    override val identifier: String = LOADING_MORE_IDENTIFIER
    override var fetchBeforePresentation: ShouldFetch = ShouldFetch.NEVER
    override val timestamp: Long = 0L
    override val dependsOn: List<String> = emptyList()
    override var index: Int = -1
    override val totalItems: Int = 0

    private companion object {
        const val LOADING_MORE_IDENTIFIER = "loading_more"
    }
}
