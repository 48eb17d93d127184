package com.global.continue_listening.domain

import com.global.continue_listening.platform.PlayableUnfinishedEpisode
import com.global.layout.views.page.block.ContainerBlock
import com.global.layout.views.page.block.ContainerRequirements
import com.global.layout.views.page.block.ShouldFetch
import com.global.layout.views.page.block.ThemedBlock
import io.reactivex.rxjava3.core.Observable

/**
 * The continue-listening block: the unfinished episodes, each with its live play state and
 * progress.
 */
data class PlayableBlock(
    val items: Observable<List<PlayableUnfinishedEpisode>>,
    override val totalItems: Int,
    override val theme: String,
    override val title: String,
    override val subtitle: String?,
    override val identifier: String,
    override var fetchBeforePresentation: ShouldFetch,
    override val timestamp: Long,
    override val dependsOn: List<String>,
    override var index: Int,
    override val mobileContainer: ContainerRequirements = ContainerRequirements(),
    override val tabletContainer: ContainerRequirements = ContainerRequirements()
) : ThemedBlock, ContainerBlock
