package com.global.debug_menu.impl.ui

/**
 * Turns a bottom sheet tap into the apply-changes intent.
 */
private class ApplyChangesBottomSheetAction(
    private val onIntent: (FeatureFlagsMenuIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onIntent(FeatureFlagsMenuIntent.ApplyChangesIntent)
    }
}
