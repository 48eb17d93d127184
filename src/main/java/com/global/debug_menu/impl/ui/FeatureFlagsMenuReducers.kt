/*
 * Each function returns a reducer lambda that turns an Lce of FeatureFlagsMenuState into new
 * Lce.Content built from previousContent. initialList is the loaded baseline, changesList holds
 * pending edits to every flag, and displayList is the subset the search currently shows. Toggle
 * and source changes are applied to both changesList and displayList so the filtered view stays in
 * step with the edits. After such an edit, the apply button is recomputed by comparing changesList
 * with initialList.
 */
package com.global.debug_menu.impl.ui

import com.global.debug_menu.impl.domain.FeatureFlagMenuItem
import com.global.debug_menu.impl.ui.FeatureFlagsMenuAction.ChangeSourceAction
import com.global.debug_menu.impl.ui.FeatureFlagsMenuAction.SearchAction
import com.global.debug_menu.impl.ui.FeatureFlagsMenuAction.ToggleFeatureAction
import com.global.guacamole.mvi3.Lce

internal object FeatureFlagsMenuReducers {

    /**
     * All three lists are set to the same loaded list, and showApplyButton is not recomputed, so
     * it keeps its previous value.
     */
    fun successReducer(featuresList: List<FeatureFlagMenuItem>): (Lce<FeatureFlagsMenuState>) -> Lce<FeatureFlagsMenuState> {
        return {
            Lce.Content(
                it.previousContent.copy(
                    initialList = featuresList,
                    changesList = featuresList,
                    displayList = featuresList
                )
            )
        }
    }

    fun toggleFeatureActionReducer(action: ToggleFeatureAction): (Lce<FeatureFlagsMenuState>) -> Lce<FeatureFlagsMenuState> {
        return {
            val displayList = toggleFeatureFlag(it.previousContent.displayList, action)

            val changesList = toggleFeatureFlag(it.previousContent.changesList, action)

            Lce.Content(
                it.previousContent.copy(
                    changesList = changesList,
                    displayList = displayList
                )
            ).showApplyChangesButtonIfApplicable()
        }
    }

    /**
     * Only an item with the matching key and isLocalSource true is flipped, so a toggle on a
     * remote-sourced item leaves the list unchanged.
     */
    internal fun toggleFeatureFlag(list: List<FeatureFlagMenuItem>, action: ToggleFeatureAction) =
        list.map {
            if (it.key == action.featureFlagMenuItem.key && it.isLocalSource)
                it.copy(isEnabled = !it.isEnabled)
            else
                it
        }

    fun changeSourceActionReducer(action: ChangeSourceAction): (Lce<FeatureFlagsMenuState>) -> Lce<FeatureFlagsMenuState> {
        return {
            val displayList = changeSource(it.previousContent.displayList, action)

            val changesList = changeSource(it.previousContent.changesList, action)

            Lce.Content(
                it.previousContent.copy(
                    changesList = changesList,
                    displayList = displayList
                )
            ).showApplyChangesButtonIfApplicable()
        }
    }

    /**
     * For example, a local item with isEnabled true and isEnabledAmplitudeValue false becomes
     * remote with isEnabled false, while a remote item switched back to local keeps its current
     * isEnabled.
     */
    internal fun changeSource(list: List<FeatureFlagMenuItem>, action: ChangeSourceAction): List<FeatureFlagMenuItem> {
        return list.map {
            if (it.key == action.featureFlagMenuItem.key) {
                if (it.isLocalSource) {
                    it.copy(
                        isEnabled = it.isEnabledAmplitudeValue,
                        isLocalSource = false
                    )
                } else {
                    it.copy(isLocalSource = true)
                }
            } else {
                it
            }
        }
    }

    /**
     * The filter runs over changesList rather than displayList, so a wider term can bring back
     * items that an earlier search hid; an empty term matches every item.
     */
    fun searchReducer(action: SearchAction): (Lce<FeatureFlagsMenuState>) -> Lce<FeatureFlagsMenuState> {
        return {
            Lce.Content(
                it.previousContent.copy(
                    displayList = it.previousContent.changesList.filter { item ->
                        item.key.contains(action.searchTerm, ignoreCase = true) ||
                        item.name.contains(action.searchTerm, ignoreCase = true) ||
                        item.description.contains(action.searchTerm, ignoreCase = true)
                    }
                )
            )
        }
    }

    /**
     * changesList is rebuilt from featuresList with every item set to remote source and
     * isEnabledAmplitudeValue. Visible items are reset in place, and keys that are absent from
     * featuresList are dropped from the display.
     */
    fun resetReducer(featuresList: List<FeatureFlagMenuItem>): (Lce<FeatureFlagsMenuState>) -> Lce<FeatureFlagsMenuState> {
        return {
            val currentDisplayList = it.previousContent.displayList
                .map { currentItem ->
                    featuresList.firstOrNull { originalItem -> originalItem.key == currentItem.key }?.run {
                        copy(isEnabled = isEnabledAmplitudeValue, isLocalSource = false)
                    }
                }
                .filterNotNull()

            Lce.Content(
                it.previousContent.copy(
                    changesList = featuresList.map { item ->
                        item.copy(isEnabled = item.isEnabledAmplitudeValue, isLocalSource = false)
                    },
                    displayList = currentDisplayList
                )
            ).showApplyChangesButtonIfApplicable()
        }
    }

    fun relaunchAppReducer(): (Lce<FeatureFlagsMenuState>) -> Lce<FeatureFlagsMenuState> {
        return {
            // Only the relaunch flag changes here; the lists and showApplyButton keep their
            // previous values.
            Lce.Content(it.previousContent.copy(relaunchApp = true))
        }
    }

    // The apply button is shown only while the pending changes differ from the initial list
    internal fun Lce.Content<FeatureFlagsMenuState>.showApplyChangesButtonIfApplicable(): Lce.Content<FeatureFlagsMenuState> =
        if (previousContent.changesList != previousContent.initialList) {
            copy(previousContent.copy(showApplyButton = true))
        } else {
            copy(previousContent.copy(showApplyButton = false))
        }
}
