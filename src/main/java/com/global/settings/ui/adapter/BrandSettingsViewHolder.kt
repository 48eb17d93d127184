/*
 * Binds one brand row. The row shows the brand's light logo, resolved from that brand's theme, and
 * its title, and a tap anywhere on the row emits BrandSettingClicked with that brand.
 */
package com.global.settings.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import com.global.configuration.style.BrandThemeResolver
import com.global.core.adapter.WidgetViewHolder
import com.global.guacamole.brand.BrandData
import com.global.settings.R
import com.global.settings.databinding.SettingsItemBrandBinding
import com.global.settings.ui.SettingsIntent
import io.reactivex.rxjava3.subjects.PublishSubject

class BrandSettingsViewHolder(
    private val binding: SettingsItemBrandBinding,
    private val intent: PublishSubject<SettingsIntent>,
) : WidgetViewHolder(binding.root) {

    fun bind(item: BrandData) {
        binding.image.setImageDrawable(getLogoFrom(item, binding.root.context))
        binding.stationName.text = item.title
        binding.root.setOnClickListener {
            intent.onNext(SettingsIntent.BrandSettingClicked(item))
        }
    }

    /**
     * Resolves the brand's light logo from the brand theme's attributes.
     */
    private fun getLogoFrom(brandData: BrandData, context: Context): Drawable {
        // Attributes are read from the brand's own theme rather than the context theme, so each
        // row gets its own brand's lightLogo.
        val brandPropertiesResource =
            context.theme.obtainStyledAttributes(BrandThemeResolver.getTheme(brandData.id), intArrayOf(R.attr.lightLogo))
        val drawable = context.resources.getDrawable(brandPropertiesResource.getResourceId(0, 0))
        // Recycled only after the resource id is read, because a TypedArray cannot be read after
        // recycle.
        brandPropertiesResource.recycle()
        return drawable
    }
}
