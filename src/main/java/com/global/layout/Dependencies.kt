/*
 * Declares the Koin dependency graph for the layout feature: API and scheduling dependencies,
 * domain use cases, deserialisers, per-block transformers and view holder creators, sync use
 * cases, presenters and repositories. Koin resolves a definition only when it is requested, so the
 * order of entries within the module does not matter. Block-specific parts are looked up by key:
 * transformers by a string qualifier taken from the block type's type value, and view holder
 * creators by a name built from the UI block class's hash code. Shared pieces use single, which
 * keeps one instance per Koin application, while factory builds a new instance on every request.
 */
package com.global.layout

import com.global.action.ActionHandlerFactory
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.event_sync.domain.TopicSpec
import com.global.guacamole.blocks.BlocksDependencies
import com.global.guacamole.data.bff.layout.BlockType
import com.global.layout.api.Api
import com.global.layout.api.BlockDeserializer
import com.global.layout.api.BlockDeserializerFactory
import com.global.layout.api.BlocksDeserializerImpl
import com.global.layout.api.DeserializeBlockUseCase
import com.global.layout.domain.BlocksRepository
import com.global.layout.domain.PageRepository
import com.global.layout.domain.ReferrerState
import com.global.layout.domain.handlers.BlocksActionsHandler
import com.global.layout.domain.handlers.BlocksAnalyticsHandler
import com.global.layout.domain.liveradio.FavouriteBrand
import com.global.layout.domain.liveradio.GetPlayableFavouriteBrandsUseCase
import com.global.layout.domain.liveradio.GetPrimaryBrandUseCase
import com.global.layout.domain.sync.UpdateBlockDependenciesPullStrategyUseCase
import com.global.layout.domain.sync.UpdateBlockDependenciesUseCase
import com.global.layout.domain.use_cases.GetNextGroupOfBlocksUseCase
import com.global.layout.domain.use_cases.GetPageUseCase
import com.global.layout.domain.use_cases.GetPersonalisationIdUseCase
import com.global.layout.domain.use_cases.GetStreamStatusUseCase
import com.global.layout.domain.use_cases.RefreshBlocksUseCase
import com.global.layout.domain.use_cases.ReplaceBlocksHelper
import com.global.layout.domain.use_cases.ShouldFetchBlockBeforePresentingUseCase
import com.global.layout.platform.block.BlockTransformer
import com.global.layout.platform.block.BlockTransformerFactory
import com.global.layout.platform.liveradio.BlockTypeLiveRadio
import com.global.layout.platform.repositories.TransformBlocksToDomain
import com.global.layout.ui.block.BlockViewHolderCreator
import com.global.layout.ui.block.BlockViewHolderCreatorFactory
import com.global.layout.ui.block.RedesignedBlockViewHolderCreator
import com.global.layout.views.page.FeaturePagePresenter
import com.global.layout.views.page.RefreshableFeaturePagePresenter
import com.global.layout.views.page.block.Banner
import com.global.layout.views.page.block.Carousel
import com.global.layout.views.page.block.HeroCarousel
import com.global.layout.views.page.block.HiddenBlock
import com.global.layout.views.page.block.LiveRadioBlock
import com.global.layout.views.page.block.LoadingMoreBlock
import com.global.layout.views.page.block.PlaceholderBlock
import com.global.layout.views.page.block.PromoBanner
import com.global.layout.views.page.block.QuadBlock
import com.global.layout.views.page.block.SingleBlock
import com.global.layout.views.page.block.SocialBlock
import com.global.layout.views.page.block.Stack
import com.global.layout.views.page.block.StackBlock
import com.global.navigation.LinkMapper
import com.global.playback.domain.GetPlayStateUseCase
import com.global.playback.domain.PlayUseCase
import com.global.user.gigya.GetGigyaIdUseCase
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

/**
 * Each call returns a new Module, and nothing is registered until that module is loaded into a
 * Koin application.
 */
fun layoutModule() = module {
    // Dependencies
    single<Api> { TODO() }
    single<SchedulerProvider> { TODO() }

    // Domain
    factoryOf(::GetGigyaIdUseCase)
    // factoryOf calls the constructor and resolves every parameter with get(), so each parameter
    // type needs a definition in a loaded module, or resolution fails at runtime.
    factoryOf(::GetPersonalisationIdUseCase)
    factoryOf(::GetPlayableFavouriteBrandsUseCase)
    factoryOf(::GetPrimaryBrandUseCase)
    factoryOf(::GetStreamStatusUseCase)

    factoryOf(::GetPlayStateUseCase)

    // API
    single<BlocksDependencies> { TODO() }
    // One shared instance is exposed as both BlocksDeserializer and DeserializeLayoutUseCase, so
    // both lookups return the same object rather than two copies.
    singleOf(::BlocksDeserializerImpl) {
        bind<BlocksDeserializer>()
        bind<DeserializeLayoutUseCase>()
    }
    factory<BlockDeserializerFactory> { TODO() }
    factoryOf(::DeserializeBlockUseCase)
    // Koin keys definitions by erased class, so without these names all three LinkMapper<*>
    // entries would fall on the same key; a caller must ask for the matching name.
    single<LinkMapper<*>>(named("LayoutLinkInfo")) { TODO() }
    single<LinkMapper<*>>(named("AdditionalLink")) { TODO() }
    single<LinkMapper<*>>(named("ClickedListItemData")) { TODO() }
    single<LayoutsAnalytics> { TODO() }

    // Block factories
    factory<BlockTransformerFactory> { TODO() }

    factory<ActionHandlerFactory> { TODO() }
    factory<BlockViewHolderCreatorFactory> { TODO() }

    // region HERO
    factory<BlockTransformer<*>>(qualifier(BlockType.HERO.type)) { TODO() }
    // The key is the string form of the block class's hashCode, which is not guaranteed to be the
    // same across runs, so the requesting side must compute it the same way from the same class at
    // runtime rather than storing it.
    factory<BlockViewHolderCreator>(named(HeroCarousel::class.hashCode().toString())) { TODO() }
    // endregion

    // region CAROUSEL
    factory<BlockTransformer<*>>(qualifier(BlockType.CAROUSEL.type)) { TODO() }
    // ARTICLES_CAROUSEL gets its own transformer key; no view holder creator is named after a
    // separate class for it in this module.
    factory<BlockTransformer<*>>(qualifier(BlockType.ARTICLES_CAROUSEL.type)) { TODO() }
    factory<BlockViewHolderCreator>(named(Carousel::class.hashCode().toString())) { TODO() }
    // The same name is reused for RedesignedBlockViewHolderCreator; Koin keys on type plus
    // qualifier, so this entry does not replace the BlockViewHolderCreator above.
    factory<RedesignedBlockViewHolderCreator>(named(Carousel::class.hashCode().toString())) { TODO() }
    // endregion

    // region PROMO_BANNER
    factory<BlockTransformer<*>>(qualifier(BlockType.PROMO_BANNER.type)) { TODO() }
    factory<BlockViewHolderCreator>(named(PromoBanner::class.hashCode().toString())) { TODO() }
    // endregion

    // region BANNER
    factory<BlockTransformer<*>>(qualifier(BlockType.BANNER.type)) { TODO() }
    factory<BlockViewHolderCreator>(named(Banner::class.hashCode().toString())) { TODO() }
    // endregion

    // region STACK
    factory<BlockTransformer<*>>(qualifier(BlockType.STACK.type)) { TODO() }
    factory<BlockViewHolderCreator>(named(Stack::class.hashCode().toString())) { TODO() }
    // Stack and StackBlock are distinct classes and give different names, so this region has two
    // creator entries but only one transformer.
    factory<BlockViewHolderCreator>(named(StackBlock::class.hashCode().toString())) { TODO() }
    factory<RedesignedBlockViewHolderCreator>(named(StackBlock::class.hashCode().toString())) { TODO() }
    // endregion

    // region SOCIAL
    factory<BlockTransformer<*>>(qualifier(BlockType.SOCIAL.type)) { TODO() }
    factory<BlockViewHolderCreator>(named(SocialBlock::class.hashCode().toString())) { TODO() }
    // endregion

    // region PLACEHOLDER
    factory<BlockTransformer<*>>(qualifier(BlockType.PLACEHOLDER.type)) { TODO() }
    factory<BlockViewHolderCreator>(named(PlaceholderBlock::class.hashCode().toString())) { TODO() }
    // endregion

    // region LOADING_MORE
    factory<BlockViewHolderCreator>(named(LoadingMoreBlock::class.hashCode().toString())) { TODO() }
    // endregion

    // region SINGLE
    factory<BlockTransformer<*>>(qualifier(BlockType.SINGLE.type)) { TODO() }
    factory<BlockViewHolderCreator>(named(SingleBlock::class.hashCode().toString())) { TODO() }
    factory<RedesignedBlockViewHolderCreator>(named(SingleBlock::class.hashCode().toString())) { TODO() }
    // endregion

    // region QUAD
    factory<BlockTransformer<*>>(qualifier(BlockType.QUAD.type)) { TODO() }
    factory<BlockViewHolderCreator>(named(QuadBlock::class.hashCode().toString())) { TODO() }
    factory<RedesignedBlockViewHolderCreator>(named(QuadBlock::class.hashCode().toString())) { TODO() }
    // endregion

    // region HIDDEN
    factory<BlockTransformer<*>>(qualifier(BlockType.HIDDEN.type)) { TODO() }
    factory<BlockViewHolderCreator>(named(HiddenBlock::class.hashCode().toString())) { TODO() }
    // endregion

    // region LIVE_RADIO
    factory<BlockDeserializer>(qualifier(BlockTypeLiveRadio.LIVE_RADIO.type)) { TODO() }
    // Live radio keys come from BlockTypeLiveRadio rather than BlockType; this transformer and the
    // deserializer above share the qualifier string but are different types, so they do not clash.
    factory<BlockTransformer<*>>(qualifier(BlockTypeLiveRadio.LIVE_RADIO.type)) { TODO() }
    factory<BlockViewHolderCreator>(named(LiveRadioBlock::class.hashCode().toString())) { TODO() }
    factory<RedesignedBlockViewHolderCreator>(named(LiveRadioBlock::class.hashCode().toString())) { TODO() }
    // The FavouriteBrand type qualifier keeps this PlayUseCase apart from any unqualified
    // PlayUseCase definition, so injection points must request it with the same qualifier.
    factory<PlayUseCase>(TypeQualifier(FavouriteBrand::class)) { TODO() }
    // endregion

    // Sync
    factoryOf(::UpdateBlockDependenciesUseCase)
    factory<UpdateBlockDependenciesPullStrategyUseCase> { TODO() }
    // The name is only a lookup key, so anything resolving this TopicSpec must use exactly the
    // same string.
    factory<TopicSpec>(named("DependencyKeys.Changes")) { TODO() }

    // Presentation
    factory<FeaturePagePresenter> { TODO() }
    factory<RefreshableFeaturePagePresenter> { TODO() }
    factoryOf(::GetPageUseCase)
    factoryOf(::RefreshBlocksUseCase)
    // As a factory, ReferrerState is built anew for each consumer, so any state it holds is not
    // shared between injection points.
    factoryOf(::ReferrerState)
    factoryOf(::GetNextGroupOfBlocksUseCase)
    factoryOf(::BlocksActionsHandler)
    factoryOf(::BlocksAnalyticsHandler)
    factoryOf(::ShouldFetchBlockBeforePresentingUseCase)

    // Privates - repositories
    factory<PageRepository> { TODO() }
    // Repositories are factories too, so anything a repository keeps lives only as long as the
    // object that received it.
    factory<BlocksRepository> { TODO() }

    factoryOf(::TransformBlocksToDomain)

    factoryOf(::ReplaceBlocksHelper)
}
