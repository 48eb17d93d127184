package com.global.feature_awareness.domain.model

/**
 * A page that presents a feature: a header, cards describing what it does, a call to action and a
 * note that stays pinned at the bottom. Every part may be missing.
 */
data class FeatureAwarenessPage(
    val header: Header? = null,
    val stickyDialog: StickyDialog? = null,
    val body: List<Body>? = null,
    val button: Button? = null
)

/**
 * Title and subtitle shown under the page's logo.
 */
data class Header(
    val title: String,
    val subtitle: String
)

/**
 * One card: what the feature does (title) and how to ask for it (command).
 */
data class Body(
    val title: String,
    val command: String
)

/**
 * The call to action: its label and the deep links it opens, in order.
 */
data class Button(
    val action: String,
    val deepLink: List<String>? = null
)

/**
 * A note (HTML allowed) pinned at position ("top" or "bottom") of the page.
 */
data class StickyDialog(
    val title: String,
    val position: String
)
