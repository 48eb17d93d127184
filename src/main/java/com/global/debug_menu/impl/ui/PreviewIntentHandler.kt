/*
 * Discards every intent, so previews can draw content without a presenter.
 */
package com.global.debug_menu.impl.ui

private object PreviewIntentHandler : (FeatureFlagsMenuIntent) -> Unit {
    override fun invoke(intent: FeatureFlagsMenuIntent) {
        // No-op for preview
    }
}
