// Stand-in for the SimpleSearchView widget (com.ferfalk), which the registry does not serve: a
// FrameLayout holding an EditText, opened from its menu item and closed again, without animation.
package com.ferfalk.simplesearchview

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

class SimpleSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val searchEditText: EditText = EditText(context).apply { isSingleLine = true }

    /** The point the open/close reveal would grow from; kept for callers, no animation is run. */
    val revealAnimationCenter = Point()

    private var isSearchOpen = false

    init {
        addView(searchEditText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        visibility = INVISIBLE
    }

    fun setMenuItem(menuItem: MenuItem) {
        menuItem.setOnMenuItemClickListener {
            showSearch()
            true
        }
    }

    fun setInputType(inputType: Int) {
        searchEditText.inputType = inputType
    }

    fun showSearch() {
        if (isSearchOpen) return
        isSearchOpen = true
        visibility = VISIBLE
        searchEditText.requestFocus()
    }

    fun closeSearch(animate: Boolean = true) {
        if (!isSearchOpen) return
        isSearchOpen = false
        searchEditText.setText("")
        searchEditText.clearFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(windowToken, 0)
        visibility = INVISIBLE
    }

    /** Closes an open search and reports that the back press was used. */
    fun onBackPressed(): Boolean {
        if (!isSearchOpen) return false
        closeSearch()
        return true
    }
}
