package com.sylerio.guacamole.behaviors.navigation

import com.global.guacamole.data.bff.navigation.Link
import com.global.navigation.links.EpisodeLink
import com.global.navigation.links.PlaylistLink
import com.global.navigation.links.SectionLink
import com.global.navigation.links.ShowDetailLink
import com.global.playlists.views.detail.PlaylistDetailFragment
import com.global.podcasts.impl.views.episodedetail.PodcastEpisodeFragment
import com.global.podcasts.impl.views.showdetail.ShowDetailFragment
import com.sylerio.guacamole.main.views.MainFragmentFactory

/**
 * The fragment a link opens: a section's root (replacing the section and its back stack), a
 * podcast show, a podcast episode or a playlist; null for any other link.
 */
class LinkFragmentFactoryImpl(
    private val mainFragmentFactory: MainFragmentFactory
) : LinkFragmentFactory {

    override fun <T : Link> createFragmentFor(link: T): FragmentWrapper? = when (link) {
        is SectionLink -> FragmentWrapper(mainFragmentFactory.create(link), isRoot = true)
        is ShowDetailLink -> FragmentWrapper(ShowDetailFragment.create(link))
        is EpisodeLink -> FragmentWrapper(PodcastEpisodeFragment.create(link))
        is PlaylistLink -> FragmentWrapper(PlaylistDetailFragment.create(link))
        else -> null
    }
}
