package com.global.brandhub.hubitem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.global.brandhub.R
import com.global.brandhub.databinding.FragmentBrandBinding
import com.global.guacamole.brand.BrandData
import com.global.guacamole.brand.BrandDescription
import com.global.layout.views.page.FeaturePageFragment
import com.global.navigation.MainSection
import com.global.navigation.links.SectionLink

/**
 * One brand's page of the brand hub: the brand's own page of blocks.
 */
class BrandFragment : Fragment() {

    private var binding: FragmentBrandBinding? = null
    private val brandData by lazy { arguments?.getSerializable(BRAND_DATA) as BrandData }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBrandBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.layouts_content_brand) == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.layouts_content_brand,
                    FeaturePageFragment.create(
                        SectionLink(MainSection.BRANDHUB),
                        brandDescription = BrandDescription(brandData.id, brandData.brandName, brandData.theme)
                    )
                )
                .commit()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val BRAND_DATA = "BRAND_DATA"

        fun create(brandData: BrandData): BrandFragment = BrandFragment().apply {
            arguments = Bundle().apply { putSerializable(BRAND_DATA, brandData) }
        }
    }
}
