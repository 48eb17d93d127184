/*
 * A LinearLayout that shows inflated text clipped to a number of lines, with a button that
 * animates the text's height between the clipped and full size. Calling setText sets a flag. The
 * next onMeasure then measures with the button hidden to count the text's lines. If the text fits,
 * the button stays gone. Otherwise the text is clamped while collapsed and the button is shown.
 * Each click swaps the button label and maxLines, animates the "height" property and flips
 * isCollapsed. XML attributes read in init can replace the default labels and the collapsed line
 * count.
 */
package com.global.layout.views.custom

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.global.layout.R
import com.global.layout.databinding.ViewExpandableTextLayoutBinding

class ExpandableTextLayout : LinearLayout, View.OnClickListener {
    companion object {
        private const val ANIMATION_DURATION_MS = 400L
    }

    /**
     * Starts collapsed and is flipped only in onClick, after that click's animation has been
     * started.
     */
    private var isCollapsed = true
    /**
     * Set by setText and cleared by the next onMeasure, so the line-count check runs once for each
     * new text.
     */
    private var requiresRelayout = false
    internal lateinit var binding: ViewExpandableTextLayoutBinding
    internal var maxCollapsedLines: Int = 8
    private var collapsedButtonText = "More"
    private var expandedButtonText = "Less"
    /**
     * Computed on the first collapse click and reused after that. The width is measured AT_MOST
     * the current width and the height is unbounded, so measuredHeight is what exactly
     * maxCollapsedLines lines need.
     */
    private val collapsedTextHeight by lazy {
        binding.expandableText.setLines(maxCollapsedLines)
        binding.expandableText.measure(
            MeasureSpec.makeMeasureSpec(binding.expandableText.width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        binding.expandableText.measuredHeight
    }
    private val expandedTextHeight: Int get() = run {
        // Measured on each expand, with every line of the current text, so the height is the
        // full, unclipped text even after setText.
        binding.expandableText.setLines(binding.expandableText.lineCount)
        binding.expandableText.measure(
            MeasureSpec.makeMeasureSpec(binding.expandableText.width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        binding.expandableText.measuredHeight
    }

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs, defStyle)
    }

    override fun onClick(v: View) {
        // A hidden button means the text fits or is empty, so clicks are ignored.
        if (binding.expandCollapseButton.visibility != View.VISIBLE) {
            return
        }

        // Holds the state from before the flip below. For example, a click while collapsed sets
        // the label to expandedButtonText and maxLines to the full lineCount.
        val toExpandedHeight = isCollapsed
        binding.expandCollapseButton.text =
            if (toExpandedHeight) expandedButtonText else collapsedButtonText
        binding.expandableText.maxLines =
            if (toExpandedHeight) binding.expandableText.lineCount else maxCollapsedLines

        val targetHeight = if (toExpandedHeight) expandedTextHeight else collapsedTextHeight
        // The animator calls setHeight on the TextView each frame, from its current height to
        // targetHeight.
        ObjectAnimator.ofInt(binding.expandableText, "height", targetHeight).apply {
            interpolator = FastOutSlowInInterpolator()
        }.setDuration(ANIMATION_DURATION_MS).start()
        isCollapsed = !isCollapsed
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measures normally unless setText has flagged new text, and never checks a GONE view.
        if (!requiresRelayout || visibility == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Cleared before measuring so that later passes take the plain path above.
        requiresRelayout = false

        // If the text fits, the measurement just made with the button GONE stands.
        if (isContentLinesWithinMaxCollapsedLines(widthMeasureSpec, heightMeasureSpec)) {
            return
        }
        // The text overflows, so it is clamped and the button shown, then measured again so the
        // button takes its space.
        initializeLayoutForMeasure()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun initializeLayoutForMeasure() {
        // While expanded, maxLines is left alone so the full text is not clipped.
        if (isCollapsed) {
            binding.expandableText.maxLines = maxCollapsedLines
        }
        binding.expandCollapseButton.visibility = View.VISIBLE
    }

    /**
     * Measures with the button hidden and reports whether the text fits in the collapsed line count.
     */
    private fun isContentLinesWithinMaxCollapsedLines(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ): Boolean {
        binding.expandCollapseButton.visibility = View.GONE

        super.measure(widthMeasureSpec, heightMeasureSpec)

        // The line count comes from the measure just made. For example, 5 lines against a limit of
        // 8 returns true.
        return binding.expandableText.lineCount <= maxCollapsedLines
    }

    fun setText(value: String) {
        // Set before the text changes so the next measure pass re-checks whether the button is
        // needed.
        requiresRelayout = true
        binding.expandableText.text = value
        // Empty text hides the whole view, and onMeasure then skips the line check.
        visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
        // Shown for any non-empty text, but onMeasure hides it again if the text fits.
        binding.expandCollapseButton.visibility =
            if (value.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun getText(): String {
        return binding.expandableText.text.toString()
    }

    internal fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        binding = ViewExpandableTextLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        binding.expandCollapseButton.setOnClickListener(this)
        attrs?.let {
            // Theme defaults and defStyle apply. A missing string attribute keeps the current
            // label, and a missing line count keeps 8.
            context.theme.obtainStyledAttributes(
                it,
                R.styleable.ExpandableTextLayout,
                defStyle, 0
            )?.run {
                expandedButtonText =
                    getString(R.styleable.ExpandableTextLayout_expandedButtonText)
                        ?: expandedButtonText
                collapsedButtonText =
                    getString(R.styleable.ExpandableTextLayout_collapsedButtonText)
                        ?: collapsedButtonText
                maxCollapsedLines =
                    getInt(R.styleable.ExpandableTextLayout_collapsedNumLines, maxCollapsedLines)
                recycle()
            }
        }
        // Set after the attributes are read so a custom collapsed label is used.
        binding.expandCollapseButton.text = collapsedButtonText
    }
}
