/*
 * Maps each HD-active value from the media stream to a reducer that sets the HD button state, with
 * the disabled variant fixed once per instance by the constructor flag.
 */
package com.global.playbar.expanded

internal class HdButtonStateMapper(
    private val shouldDisable: Boolean
) : (Boolean) -> (ExpandedPlaybarState) -> ExpandedPlaybarState {

    override fun invoke(isActive: Boolean): (ExpandedPlaybarState) -> ExpandedPlaybarState {

        // Example: isActive true and shouldDisable true gives ACTIVE_DISABLED, while isActive
        // false and shouldDisable false gives INACTIVE.
        val hdButtonState: HDButtonState = when {
            isActive && !shouldDisable -> HDButtonState.ACTIVE
            isActive && shouldDisable -> HDButtonState.ACTIVE_DISABLED
            !isActive && !shouldDisable -> HDButtonState.INACTIVE
            !isActive && shouldDisable -> HDButtonState.INACTIVE_DISABLED
            else -> HDButtonState.GONE
        }

        return ExpandedPlaybarReducers.updateHDButton(hdButtonState)
    }

}
