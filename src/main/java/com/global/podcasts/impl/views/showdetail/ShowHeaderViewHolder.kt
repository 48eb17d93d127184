/*
 * Renders a ShowHeaderItem into the header layout and turns subscribe-button taps into the show's
 * id on a PublishSubject supplied by the caller. Each bind sets the text fields and the image,
 * then replaces the holder's single subscription to the PODCAST_SUBSCRIPTION flag. That flag then
 * drives both the button's visibility and whether taps are forwarded.
 */
package com.global.podcasts.impl.views.showdetail

import android.view.View
import androidx.core.view.ViewCompat
import com.global.core.utils.view.load
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.utils.rx3.toRx3Observable
import com.global.podcasts.databinding.ViewShowDetailHeaderBinding
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

class ShowHeaderViewHolder(
    private val binding: ViewShowDetailHeaderBinding,
    private val subscribeClicks: PublishSubject<String>,
    private val featureFlagProvider: FeatureFlagProvider
) : ShowViewHolder(binding) {

    /**
     * This is the only live flag subscription for the holder; bind replaces it on every call.
     */
    private var headerDisposable: Disposable? = null

    override fun <T : ShowAdapterItem> bind(item: T) {
        if (item is ShowHeaderItem) {
            with(binding) {
                showTitle.text = item.title
                showAuthor.text = item.author
                showDescription.setText(item.description)
                // This first visibility comes from the text, but each later flag emission
                // overwrites it. For example, text "Subscribe" with the flag off ends as GONE.
                binding.subscribeButton.visibility =
                    if (item.subscribeButtonText.isNullOrBlank()) View.GONE else View.VISIBLE
                item.subscribeButtonText?.let { binding.subscribeButton.text = item.subscribeButtonText }
                binding.subscribeButton.isClickable = item.isSubscribeButtonClickable
                ViewCompat.setTransitionName(binding.showImage, item.imageTransitionName)
                binding.showImage.load(item.imageUrl)
                // If the old subscription were not disposed, a recycled holder would keep
                // forwarding taps that carry the previous item's id.
                headerDisposable?.dispose()
                headerDisposable = featureFlagProvider
                    .observeState(Feature.PODCAST_SUBSCRIPTION)
                    // The flags may arrive on a background thread; the button is changed on the main one.
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { isVisible ->
                        binding.subscribeButton.visibility =
                            if (isVisible) View.VISIBLE else View.GONE
                    }
                    // Button clicks emit the show id only while the subscription feature is on
                    .switchMap { isFeatureEnabled ->
                        if (isFeatureEnabled) {
                            binding.subscribeButton.clicks()
                                .toRx3Observable()
                                .map {
                                    // The id captured here belongs to the item from this bind
                                    // call.
                                    item.id
                                }
                        } else {
                            // never() emits nothing and never completes, so taps are dropped while
                            // the outer flag stream stays subscribed. A later true value switches
                            // to a fresh clicks stream.
                            Observable.never()
                        }
                    }
                    .subscribe(
                        { subscribeClicks.onNext(it) },
                        { subscribeClicks.onError(it) },
                        { subscribeClicks.onComplete() }
                    )
                // Description visibility depends only on hasData, independent of the flag.
                binding.showDescription.visibility =
                    if (item.hasData) View.VISIBLE else View.GONE
            }
        }
    }
}
