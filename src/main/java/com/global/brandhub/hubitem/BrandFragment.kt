/*
 * Hosts one brand's page and feeds its now-playing card. When the view is created, it gets a card
 * adapter for the brand and hands it as the header to each feature page child, both those
 * attaching later and those already present. It then subscribes the card to the presenter's
 * states, with an initial intent first, and adds the brand's feature page once. Resume, pause and
 * the card's radio tap become intents, and video taps come back through PlayListener. What
 * onViewCreated subscribes or registers is undone in onDestroyView.
 */
package com.global.brandhub.hubitem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentOnAttachListener
import com.global.brandhub.R
import com.global.brandhub.databinding.FragmentBrandBinding
import com.global.guacamole.brand.BrandData
import com.global.guacamole.brand.BrandDescription
import com.global.layout.views.page.FeaturePageFragment
import com.global.navigation.MainSection
import com.global.navigation.links.Origin
import com.global.navigation.links.SectionLink
import com.global.navigation.links.UrlType
import com.global.navigation.links.VideoLink
import com.global.navigation.links.VideoType
import com.global.brandhub.state.BrandHubItemIntent
import com.global.guacamole.navigation.INavigator
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * One brand's page of the brand hub: the brand's now-playing card above its own page of blocks.
 * The card's play button plays the brand's radio; its live video tile opens the full-screen player.
 */
class BrandFragment : Fragment(), PlayListener {

    private var binding: FragmentBrandBinding? = null
    /**
     * Read lazily from the arguments written by create, on first use.
     */
    private val brandData by lazy { arguments?.getSerializable(BRAND_DATA) as BrandData }
    /**
     * The provider lambda hands the presenter this fragment as its PlayListener, fetched only when
     * a video action runs.
     */
    private val presenter: BrandHubItemPresenter by inject { parametersOf({ this as PlayListener }) }
    private val intents = PublishSubject.create<BrandHubItemIntent>()
    private var states: Disposable? = null
    private var attachListener: FragmentOnAttachListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBrandBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view gets a new card adapter, built from a listener provider and a provider of this
        // page's brand.
        val card: BrandHubItemAdapter = get { parametersOf({ this as PlayListener }, { brandData }) }
        attachListener = FragmentOnAttachListener { _, page -> (page as? FeaturePageFragment)?.headerAdapter = card }
            .also { childFragmentManager.addFragmentOnAttachListener(it) }
        // Children already attached before the listener was added, for example restored with the
        // fragment manager, are not seen by it, so they get the card here.
        childFragmentManager.fragments.forEach { (it as? FeaturePageFragment)?.headerAdapter = card }
        // Each view gets a new subscription that starts with InitialIntent, so fetching begins
        // again whenever the view is recreated. Each state is set on the card as it arrives.
        states = presenter.states(brandData, intents.startWithItem(BrandHubItemIntent.InitialIntent)).subscribe { card.state = it }
        // The page is added only when the container is empty, so a restored child page is reused
        // instead of stacked with a second one.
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

    override fun onResume() {
        super.onResume()
        // Resume and pause drive the card's visibility flag through the presenter.
        intents.onNext(BrandHubItemIntent.BrandResumedIntent)
    }

    override fun onPause() {
        intents.onNext(BrandHubItemIntent.BrandPausedIntent)
        super.onPause()
    }

    override fun onPlayRadioClicked() = intents.onNext(BrandHubItemIntent.PlayRadioClicked(brandData))

    /**
     * Opens the live video as a live stream link, tagged with this brand's id and the brand hub
     * origin.
     */
    override fun onPlayVideoClicked(videoUrl: String, title: String) =
        get<INavigator>().navigate(VideoLink(videoUrl, title, brandData.id, UrlType.STREAM, VideoType.LIVE, Origin.BRAND_HUB))

    override fun onDestroyView() {
        // Disposing first stops states from reaching a card whose views are going away.
        states?.dispose()
        attachListener?.let { childFragmentManager.removeFragmentOnAttachListener(it) }
        attachListener = null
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
