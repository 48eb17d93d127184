/*
 * Shows the brands as a horizontal row of square logo images. setLogos builds a fresh adapter over
 * the given list and click callback, and each bound logo reports its adapter position back through
 * that callback.
 */
package com.global.brandhub.logocarousel

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.global.core.utils.view.load
import com.global.guacamole.brand.BrandData

/**
 * The row of station logos above the brand hub's pages; tapping a logo selects its brand.
 */
class LogosRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        // Not reversed, so the first brand sits at the start edge.
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    fun setLogos(brands: List<BrandData>, onLogoClicked: (position: Int) -> Unit) {
        // Each call replaces the adapter, so every logo is rebound from the new list.
        adapter = LogosAdapter(brands, onLogoClicked)
    }

    private class LogosAdapter(
        private val brands: List<BrandData>,
        private val onLogoClicked: (Int) -> Unit
    ) : Adapter<LogosAdapter.LogoHolder>() {

        class LogoHolder(val logo: ImageView) : ViewHolder(logo)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoHolder {
            /**
             * Converts dp to pixels, truncating: at density 1.5, 56 dp gives 84 px, used as both
             * width and height.
             */
            val size = (LOGO_SIZE_DP * parent.resources.displayMetrics.density).toInt()
            return LogoHolder(ImageView(parent.context).apply { layoutParams = LayoutParams(size, size) })
        }

        override fun getItemCount() = brands.size

        override fun onBindViewHolder(holder: LogoHolder, position: Int) {
            holder.logo.load(brands[position].selectorLogoUrl)
            holder.logo.contentDescription = brands[position].brandName
            // The position is read at click time, so it follows the holder after moves; it can be
            // RecyclerView.NO_POSITION (-1) once the holder is no longer bound.
            holder.logo.setOnClickListener { onLogoClicked(holder.bindingAdapterPosition) }
        }
    }

    private companion object {
        const val LOGO_SIZE_DP = 56
    }
}
