package com.global.layout.views.page.block

/**
 * A block of a page as the app shows it. index is its place on the page and fetchBeforePresentation
 * whether its content must be fetched first; both change as the page is filled.
 */
interface Block {
    val title: String
    val subtitle: String?
    val identifier: String
    var fetchBeforePresentation: ShouldFetch
    val timestamp: Long
    val dependsOn: List<String>
    var index: Int
    val totalItems: Int
}
