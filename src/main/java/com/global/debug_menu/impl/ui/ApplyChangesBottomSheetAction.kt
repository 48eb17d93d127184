/*
 * Invoking it forwards a single apply-changes intent to the given callback.
 */
package com.global.debug_menu.impl.ui

internal class ApplyChangesBottomSheetAction(
    private val onIntent: (FeatureFlagsMenuIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onIntent(FeatureFlagsMenuIntent.ApplyChangesIntent)
    }
}
