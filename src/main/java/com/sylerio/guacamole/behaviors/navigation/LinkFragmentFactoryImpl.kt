package com.sylerio.guacamole.behaviors.navigation

import com.global.brandhub.BrandHubEffects
import com.global.brandhub.video.FullScreenExoPlayerFragment
import com.global.catchup.views.brands.CatchUpBrandsFragment
import com.global.catchup.views.episodedetail.CatchUpEpisodeFragment
import com.global.catchup.views.schedule.ScheduleFragment
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.guacamole.data.bff.navigation.Link
import com.global.layout.views.itemlist.ItemListFragment
import com.global.myradio.views.MyRadioFragment
import com.global.navigation.MainSection
import com.global.navigation.NotificationLinkPushStack
import com.global.navigation.links.ArticleLink
import com.global.navigation.links.CatchUpLink
import com.global.navigation.links.EpisodeLink
import com.global.navigation.links.FeatureLink
import com.global.navigation.links.ListLink
import com.global.navigation.links.LiveLink
import com.global.navigation.links.PlaylistLink
import com.global.navigation.links.ScheduleLink
import com.global.navigation.links.SectionLink
import com.global.navigation.links.ShowDetailLink
import com.global.navigation.links.ShowEpisodeLink
import com.global.navigation.links.VideoLink
import com.global.playlists.views.detail.PlaylistDetailFragment
import com.global.podcasts.impl.views.episodedetail.PodcastEpisodeFragment
import com.global.podcasts.impl.views.showdetail.ShowDetailFragment
import com.global.webviews.LinkWebViewFragment
import com.sylerio.guacamole.behaviors.BottomNavItem
import com.sylerio.guacamole.main.views.MainFragmentFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The fragment a link opens: a section's root (replacing the section and its back stack), or a
 * screen above it: a podcast show or episode, a playlist, a catch-up schedule, episode or the
 * catch-up stations, a list of items, a feature page (the page of the section it names, else
 * home's), a full-screen video, MyRadio or an article. A live link opens the brand hub on its station (left on
 * the pending links, where the brand hub takes it). Null for any other link.
 */
class LinkFragmentFactoryImpl(
    private val mainFragmentFactory: MainFragmentFactory
) : LinkFragmentFactory, KoinComponent {

    private val pendingLinks: NotificationLinkPushStack by inject()
    private val globalConfigInteractor: GlobalConfigInteractor by inject()

    override fun <T : Link> createFragmentFor(link: T): FragmentWrapper? = when (link) {
        is SectionLink -> FragmentWrapper(mainFragmentFactory.create(link), isRoot = true)
        is ShowDetailLink -> FragmentWrapper(ShowDetailFragment.create(link))
        is EpisodeLink -> FragmentWrapper(PodcastEpisodeFragment.create(link))
        is PlaylistLink -> FragmentWrapper(PlaylistDetailFragment.create(link))
        is ScheduleLink -> FragmentWrapper(ScheduleFragment.create(link))
        is ShowEpisodeLink -> FragmentWrapper(CatchUpEpisodeFragment.create(link))
        is CatchUpLink -> FragmentWrapper(CatchUpBrandsFragment.create(null))
        is ListLink -> FragmentWrapper(ItemListFragment.create(link))
        is FeatureLink -> {
            val tab = BottomNavItem.fromPath(globalConfigInteractor.getFeatures(), link.href)
            FragmentWrapper(mainFragmentFactory.create(SectionLink(tab?.mainSection ?: MainSection.HOME)))
        }
        is LiveLink -> {
            if (link.liveHref.substringAfterLast('/').isNotEmpty()) pendingLinks.push(link)
            FragmentWrapper(mainFragmentFactory.create(SectionLink(MainSection.BRANDHUB)), isRoot = true)
        }
        is VideoLink -> FragmentWrapper(
            FullScreenExoPlayerFragment.create(link.href, link.title, link.brandId, link.videoType, link.origin)
        )
        is BrandHubEffects.GoToMyRadio -> FragmentWrapper(MyRadioFragment.create(link.brand, link.stationId))
        is ArticleLink -> FragmentWrapper(LinkWebViewFragment.create(link))
        else -> null
    }
}
