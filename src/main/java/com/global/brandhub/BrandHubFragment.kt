/*
 * Shows the brand hub carousel and turns a retry tap into a refresh intent. The presenter is
 * attached through a behavior and calls render with each state. A render first toggles the loading
 * view and the error screen. Then, only when the list of brands has changed, it loads the pages
 * into the sideways pager, jumps to the start page and rebuilds the logo row, whose taps scroll
 * the pager.
 */
package com.global.brandhub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.global.brandhub.databinding.FragmentBrandHubBinding
import com.global.brandhub.pager.InfinitePagerAdapter
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.error.FullscreenErrorViewDelegate
import com.global.error.IErrorViewDelegate
import com.global.guacamole.mvi3.MviView
import com.global.navigation.links.SectionLink
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.android.ext.android.inject

/**
 * The brand hub: a page per station brand, swiped sideways or picked from the row of logos,
 * starting on the brand a live link asked for (or the landing brand).
 */
class BrandHubFragment : BehaviorFragment(),
    MviView<BrandHubIntent, BrandHubState>,
    IErrorViewDelegate by FullscreenErrorViewDelegate() {

    private var binding: FragmentBrandHubBinding? = null
    /**
     * Retry taps from the error screen are pushed here and exposed as this view's intents.
     */
    private val intentSubject = PublishSubject.create<BrandHubIntent>()
    override val intentObservable: Observable<BrandHubIntent> get() = intentSubject

    private val presenter: BrandHubPresenter by inject()

    init {
        addBehavior(PresenterBehavior(this) { presenter })
        // The error screen is looked up through a lambda each time, so it follows the current
        // binding and is null once the view is gone.
        initErrorView({ binding?.errorScreen }, { intentSubject.onNext(BrandHubIntent.RefreshIntent) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBrandHubBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.brandBodyPager?.adapter = InfinitePagerAdapter(childFragmentManager)
    }

    override fun onDestroyView() {
        // Clearing the binding makes render return early rather than touch views of a destroyed
        // layout.
        binding = null
        super.onDestroyView()
    }

    override fun render(state: BrandHubState) {
        val binding = binding ?: return
        binding.loadingView.root.isVisible = state.isLoading
        // A message shows the error screen: the data description gets the data title, and any
        // other message, such as the network one, gets the network title. A null message hides the
        // screen.
        state.errorMessage?.let { message ->
            val title = if (message == R.string.error_data_description) R.string.error_data_title else R.string.error_network_title
            showError(title, message)
        } ?: hideError()
        // Without play data the pager is left as it was, so a loading or error state keeps any
        // pages already shown.
        val playData = state.playData ?: return
        val adapter = binding.brandBodyPager.adapter as InfinitePagerAdapter
        // Comparing the lists means a state with the same brands, such as a repeat after a
        // refresh, keeps the user's current page instead of jumping back to the start.
        if (adapter.data != playData.items) {
            adapter.data = playData.items
            adapter.notifyDataSetChanged()
            // The jump to the start page has no animation; later logo taps scroll with animation.
            binding.brandBodyPager.setCurrentItem(playData.startPosition, false)
            binding.logosList.setLogos(playData.items.map { it.brandData }) { position ->
                binding.brandBodyPager.setCurrentItem(position, true)
            }
        }
    }

    companion object {
        private const val SECTION_LINK = "SECTION_LINK"

        fun create(link: SectionLink): BrandHubFragment = BrandHubFragment().apply {
            arguments = Bundle().apply { putSerializable(SECTION_LINK, link) }
        }
    }
}
