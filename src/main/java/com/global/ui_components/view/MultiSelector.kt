/*
 * Draws a segmented selector that splits its width evenly among two or more text options and
 * places a rounded primary-colored background behind the selected one. MultiSelector checks its
 * inputs, tells the MultiSelectorState which index is selected whenever the options or the
 * selection change, and lays out children with a custom measure policy. Text colors, corner
 * percentages and the background's position all come from the state. A tap only reports the option
 * through onOptionSelect, so the caller must pass the new selectedOption back in for the highlight
 * to move.
 */
package com.global.ui_components.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

import com.global.design_system.theme.DesignSystem

/**
 * A Composable switch multi-option selector (similar to switch)
 * @param options all available options to select
 * @param selectedOption the current selected option
 * @param onOptionSelect option selection callback
 * @param modifier applied to the composable container
 * @param selectedColor selected item color
 * @param unselectedColor unselected items color
 * @param state allows tracking the composable state like selected index or items text color
 * @see rememberMultiSelectorState to generate a state instance
 */
@Composable
public fun MultiSelector(
  options: List<String>,
  selectedOption: String,
  onOptionSelect: (String) -> Unit,
  modifier: Modifier = Modifier,
  selectedColor: Color = DesignSystem.color.textOnPrimary,
  unselectedColor: Color = DesignSystem.color.textDisabled,
  state: MultiSelectorState =
    rememberMultiSelectorState(options, selectedOption, selectedColor, unselectedColor),
) {
  // Both checks throw IllegalArgumentException during composition, so invalid input fails before
  // any state update or layout.
  require(options.size >= 2) { "This composable requires at least 2 options" }
  require(options.contains(selectedOption)) { "Invalid selected option [$selectedOption]" }
  // The effect restarts whenever options or selectedOption change, and it hands its coroutine
  // scope to the state along with the index.
  LaunchedEffect(options, selectedOption) {
    state.selectOption(this, options.indexOf(selectedOption))
  }
  val measurePolicy: MeasurePolicy =
    MeasurePolicy { mesaurables, constraints ->
      val optionWidth = constraints.maxWidth / options.size
      // Each option gets a fixed size. For example, a maxWidth of 301 with 3 options gives 100 px
      // per option, because integer division leaves the last pixel unused.
      val optionConstraints =
        Constraints.fixed(
          width = optionWidth,
          height = constraints.maxHeight,
        )

      // The filter keeps the options in the order they were emitted, so each placeable's index
      // matches its index in options.
      val optionPlaceables =
        mesaurables
          .filter { it.layoutId == MultiSelectorOption.Option }
          .map { it.measure(optionConstraints) }

      // first throws if no Background child exists, but the content below always emits exactly
      // one.
      val backgroundPlaceable =
        mesaurables.first { it.layoutId == MultiSelectorOption.Background }.measure(optionConstraints)

      layout(constraints.maxWidth, constraints.maxHeight) {
        // The background is placed before the options so it draws beneath their text. With
        // selectedIndex 1 and an option width of 100, it sits at x = 100, and any fractional
        // offset is truncated.
        backgroundPlaceable.placeRelative((state.selectedIndex * optionWidth).toInt(), 0)
        optionPlaceables.forEachIndexed { index, placeable ->
          placeable.placeRelative(index * optionWidth, 0)
        }
      }
    }
  Layout(
    content = {
      val textColors = state.textColors
      options.forEachIndexed { index, option ->
        Box(
          modifier =
            Modifier.layoutId(MultiSelectorOption.Option).clickable { onOptionSelect(option) },
          contentAlignment = Alignment.Center,
        ) {
          // Each text's color is looked up by the option's position in state.textColors. Long
          // labels stay on one line and end in an ellipsis.
          Text(
            text = option,
            color = textColors[index],
            style = DesignSystem.font.systemTextSRegular,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1)
        }
      }
      Box(
        modifier =
          Modifier.layoutId(MultiSelectorOption.Background)
            .clip(
              RoundedCornerShape(
                topStartPercent = state.startCornerPercent,
                topEndPercent = state.endCornerPercent,
                bottomEndPercent = state.endCornerPercent,
                bottomStartPercent = state.startCornerPercent,
              ))
            .background(DesignSystem.color.primary))
    },
    modifier =
      modifier
        .border(
          width = 2.dp,
          color = DesignSystem.color.borderDefault,
          shape = RoundedCornerShape(CORNER_RADIUS.dp),
        )
        .padding(2.dp)
        .background(DesignSystem.color.backgroundSecondaryDefault),
    measurePolicy = measurePolicy,
  )
}

/**
 * A helper composable function to generate a [MultiSelectorState] instance
 */
@Composable
public fun rememberMultiSelectorState(
  options: List<String>,
  selectedOption: String,
  selectedColor: Color,
  unselectedColor: Color,
): MultiSelectorState =
  remember {
    // remember has no keys, so later changes to the options or colors do not rebuild the state.
    // Only the LaunchedEffect above pushes new selections into it.
    MultiSelectorState(
      options = options,
      selectedOption = selectedOption,
      selectedColor = selectedColor,
      unselectedColor = unselectedColor,
    )
  }

/**
 * The radius is used in dp for the outer border shape.
 */
private const val CORNER_RADIUS = 5f
private const val ANIMATION_DURATION_MILLIS = 300
