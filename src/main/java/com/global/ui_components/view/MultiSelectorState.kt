package com.global.ui_components.view

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private const val SELECTION_ANIMATION_MILLIS = 300
private const val OUTER_CORNER_PERCENT = 15

/**
 * The children MultiSelector lays out: one Option per entry and the sliding Background behind the
 * selected one.
 */
enum class MultiSelectorOption {
    Option,
    Background
}

/**
 * Where MultiSelector's highlight is and the colour of each option's text, both animated when the
 * selection changes.
 */
@Stable
class MultiSelectorState(
    options: List<String>,
    selectedOption: String,
    private val selectedColor: Color,
    private val unselectedColor: Color
) {
    private val optionCount = options.size

    private val selectedAnimation = Animatable(options.indexOf(selectedOption).toFloat())

    private val colorAnimations = options.map {
        Animatable(if (it == selectedOption) selectedColor else unselectedColor)
    }

    /**
     * The highlight's position in option slots; fractional while it slides.
     */
    val selectedIndex: Float
        get() = selectedAnimation.value

    /**
     * The highlight's outer corners are rounded only at the ends of the selector: its start
     * corners at the first option, its end corners at the last one.
     */
    val startCornerPercent: Int
        get() = ((1f - selectedIndex.coerceIn(0f, 1f)) * OUTER_CORNER_PERCENT).toInt()

    val endCornerPercent: Int
        get() = ((selectedIndex - (optionCount - 2)).coerceIn(0f, 1f) * OUTER_CORNER_PERCENT).toInt()

    val textColors: List<Color>
        get() = colorAnimations.map { it.value }

    /**
     * Slides the highlight to the option at index and fades the text colours, in scope.
     */
    fun selectOption(scope: CoroutineScope, index: Int) {
        scope.launch {
            selectedAnimation.animateTo(index.toFloat(), animationSpec = tween(SELECTION_ANIMATION_MILLIS))
        }
        colorAnimations.forEachIndexed { i, animation ->
            scope.launch {
                animation.animateTo(
                    if (i == index) selectedColor else unselectedColor,
                    animationSpec = tween(SELECTION_ANIMATION_MILLIS)
                )
            }
        }
    }
}
