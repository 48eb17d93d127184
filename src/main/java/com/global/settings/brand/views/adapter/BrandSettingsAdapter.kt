/*
 * Feeds a RecyclerView list whose position 0 is always a brand settings header, followed by one
 * row per legal link. setLegalLinks prepends a placeholder item, and getItemViewType maps position
 * 0 to the header layout and all other positions to LegalLinkViewHolder. When the header holder is
 * created it becomes the target of all brand-specific setter calls, which until then go to the
 * no-op view and are lost. The listener is handed to each holder when it is created, so it should
 * be added before the list is populated.
 */
package com.global.settings.brand.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.global.guacamole.brand.BrandData
import com.global.guacamole.mvp.IListenableView
import com.global.layout.views.RecyclerListAdapter
import com.global.settings.brand.WebPageAsset
import com.global.settings.brand.views.BrandSettingsViewListener
import com.global.settings.brand.views.IBrandSpecificSettingsView
import com.global.settings.brand.views.LegalLinkViewHolder
import com.global.settings.databinding.BrandSpecificSettingsBinding
import com.global.settings.databinding.LegalRowBinding

class BrandSettingsAdapter :
    RecyclerListAdapter<BrandSettingsAdapter.ViewHolder, WebPageAsset>(),
    IBrandSettingsAdapterView, IListenableView<BrandSettingsViewListener> {

    private var listener: BrandSettingsViewListener? = null
    /**
     * Stays NO_OP until getBrandSpecificSettingsViewHolder runs, then holds the latest header
     * holder.
     */
    private var brandSpecificSettingsView: IBrandSpecificSettingsView = IBrandSpecificSettingsView.NO_OP

    override fun addListener(listener: BrandSettingsViewListener) {
        this.listener = listener
    }

    override fun removeListener(listener: BrandSettingsViewListener) {
        // Clears the listener whatever instance is passed.
        this.listener = null
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == TYPE_HEADER) {
            val binding = BrandSpecificSettingsBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                false
            )
            return getBrandSpecificSettingsViewHolder(binding)
        }

        val binding = LegalRowBinding.inflate(LayoutInflater.from(container.context), container, false)
        // Holders keep the listener current at creation; later addListener calls do not reach
        // them.
        return LegalLinkViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(get(position))
    }

    override fun setLegalLinks(legalLinkDTOs: List<WebPageAsset>) {
        // Position 0 is a placeholder item for the brand settings header
        set(legalLinkDTOs.toMutableList().apply {
            // For two links the list becomes three items: EMPTY at 0 rendered as the header, the
            // links at 1 and 2.
            add(0, WebPageAsset.EMPTY)
        })
    }

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_HEADER else TYPE_ITEM

    private fun getBrandSpecificSettingsViewHolder(binding: BrandSpecificSettingsBinding): ViewHolder {
        brandSpecificSettingsView = BrandSpecificSettingsViewHolder(
            binding,
            listener)
        // Tells the listener the forwarded setters now reach a real header, so state can be pushed
        // to it.
        listener?.onBrandSpecificSettingsReady()
        return brandSpecificSettingsView as ViewHolder
    }


    override fun setHdAudioEnabled(enabled: Boolean) = brandSpecificSettingsView.setHdAudioEnabled(enabled)
    /**
     * Not forwarded to the header view; the call does nothing here.
     */
    override fun requestNotificationsPermission() = Unit
    override fun setChangeLocationOptionVisibility(visible: Boolean, brand: BrandData) =
        brandSpecificSettingsView.setChangeLocationOptionVisibility(visible, brand)
    override fun setSettingsTitle(brand: BrandData) = brandSpecificSettingsView.setSettingsTitle(brand)
    override fun setPushNotificationSetting(enabled: Boolean) = brandSpecificSettingsView.setPushNotificationSetting(enabled)
    override fun setHdAudioOptionVisibility(visible: Boolean) = brandSpecificSettingsView.setHdAudioOptionVisibility(visible)


    abstract class ViewHolder(
        viewBinding: ViewBinding,
        val listener: BrandSettingsViewListener?
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        // Base bind does nothing; subclasses override it and call through.
        open fun bind(item: WebPageAsset) {
        }
    }

    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_ITEM = 2
    }
}
