package com.global.layout.views.custom

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StatefulRecyclerView : RecyclerView {
    private var layoutStateHolder: LayoutStateHolder? = null
    /**
     * How many levels of child views are searched for nested [StatefulRecyclerView]s
     * when state is saved in [onSaveInstanceState].
     */
    private var maxChildDepth: Int = 2

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Sets this [StatefulRecyclerView]'s [LayoutStateHolder], restoring the saved [Parcelable] state.
     */
    fun setLayoutStateHolder(layoutStateHolder: LayoutStateHolder) {
        // State is restored only if a layoutManager is already set. A null savedState is passed on
        // as is.
        layoutManager?.onRestoreInstanceState(layoutStateHolder.savedState)
        this.layoutStateHolder = layoutStateHolder
    }

    /**
     * Saves the [LayoutManager] state into the [LayoutStateHolder] and also saves the state
     * of nested [StatefulRecyclerView]s.
     */
    override fun onSaveInstanceState(): Parcelable? {
        // The layout manager state goes into the holder, not into the Parcelable returned below.
        val savedState = layoutManager?.onSaveInstanceState()
        layoutStateHolder?.savedState = savedState
        // With maxChildDepth 2, children and grandchildren are searched. Each nested view then
        // searches its own descendants.
        forEachChildStatefulRecyclerView(this, maxChildDepth) { it.onSaveInstanceState() }
        return super.onSaveInstanceState()
    }

    private fun forEachChildStatefulRecyclerView(
        viewGroup: ViewGroup,
        remainingDepth: Int,
        action: (StatefulRecyclerView) -> Unit
    ) {
        if (remainingDepth <= 0) {
            return
        }
        for (i in 0..viewGroup.childCount) {
            val child = viewGroup.getChildAt(i) ?: continue
            // A matching child still gets searched further while depth remains.
            if (child is StatefulRecyclerView) {
                action(child)
            }
            if (child is ViewGroup) {
                forEachChildStatefulRecyclerView(child, remainingDepth - 1, action)
            }
        }
    }
}
