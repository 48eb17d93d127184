package com.global.layout

import com.global.guacamole.data.bff.layout.BlockType
import com.global.layout.api.BlocksDeserializerImpl
import com.global.layout.views.page.block.Carousel
import com.global.layout.views.page.block.HeroCarousel
import com.global.layout.views.page.block.LoadingMoreBlock
import com.global.layout.views.page.block.PlaceholderBlock
import com.global.layout.views.page.block.PromoBanner
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

internal const val DEPENDENCY_KEY_TOPIC = "DependencyKeys.Changes"
internal const val DEPENDENCY_KEY_TYPE = "dependency_key_event"

/**
 * Singles are built lazily on first request, so declaration order here does not matter; factories
 * build a new value on every request.
 */
val layoutModule: Module = module {
    single(definition = apiDefinition)
    single(definition = schedulerProviderDefinition)
    // One BlocksDeserializerImpl instance answers requests for both BlocksDeserializerImpl and
    // BlocksDeserializer.
    singleOf(::BlocksDeserializerImpl, blocksDeserializerBinding)
    factory(definition = blockDeserializerFactoryDefinition)
    single(named("LayoutLinkInfo"), definition = layoutLinkInfoMapperDefinition)
    single(named("AdditionalLink"), definition = additionalLinkMapperDefinition)
    single(named("ClickedListItemData"), definition = listItemDataMapperDefinition)
    single(definition = layoutsAnalyticsDefinition)
    factory(definition = blockTransformerFactoryDefinition)
    factory(definition = actionHandlerFactoryDefinition)
    factory(definition = blockViewHolderCreatorFactoryDefinition)

    // Transformers are found under their block type (BlockTransformerFactory), view holder
    // creators under the hash code of their block's class (BlockViewHolderCreatorFactory)
    factory(qualifier(BlockType.HERO.type), heroBlockTransformerDefinition)
    factory(named(HeroCarousel::class.hashCode().toString()), heroCarouselViewHolderCreatorDefinition)
    factory(qualifier(BlockType.CAROUSEL.type), carouselBlockTransformerDefinition)
    factory(qualifier(BlockType.ARTICLES_CAROUSEL.type), articleBlockTransformerDefinition)
    factory(named(Carousel::class.hashCode().toString()), carouselViewHolderCreatorDefinition)
    factory(named(Carousel::class.hashCode().toString()), redesignedBlockViewHolderCreatorDefinition)
    factory(qualifier(BlockType.PROMO_BANNER.type), promoBannerBlockTransformerDefinition)
    factory(named(PromoBanner::class.hashCode().toString()), promoBannerViewHolderCreatorDefinition)
    factory(qualifier(BlockType.PLACEHOLDER.type), placeholderTransformerFactory)
    factory(named(PlaceholderBlock::class.hashCode().toString()), placeholderViewHolderCreatorFactory)
    factory(named(LoadingMoreBlock::class.hashCode().toString()), loadingMoreViewHolderCreatorFactory)

    // The page of blocks: the presenter and the use cases and repositories it runs through
    factory(definition = GetGigyaIdUseCaseFactory)
    factory(definition = GetPersonalisationIdUseCaseFactory())
    single(definition = BlocksDependenciesFactory)
    factory(definition = FeaturePagePresenterFactory)
    factory(definition = GetPageUseCaseFactory())
    factory(definition = RefreshBlocksUseCaseFactory)
    factory(definition = ReferrerStateFactory)
    factory(definition = GetNextGroupOfBlocksUseCaseFactory)
    factory(definition = BlocksActionsHandlerFactory)
    factory(definition = BlocksAnalyticsHandlerFactory())
    factory(definition = ShouldFetchBlockBeforePresentingFactory())
    factory(definition = PageRepositoryFactory)
    factory(definition = BlocksRepositoryFactory)
    factory(definition = TransformBlocksToDomainFactory())
    factory(definition = ReplaceBlocksHelperFactory())
}
