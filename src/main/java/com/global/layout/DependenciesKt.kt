package com.global.layout

import com.global.layout.api.BlocksDeserializerImpl
import com.global.layout.platform.block.ArticleBlockTransformer
import com.global.layout.platform.block.CarouselBlockTransformer
import com.global.layout.platform.block.HeroBlockTransformer
import com.global.layout.platform.block.PromoBannerBlockTransformer
import com.global.layout.ui.block.CarouselViewHolderCreator
import com.global.layout.ui.block.HeroCarouselViewHolderCreator
import com.global.layout.ui.block.PromoBannerViewHolderCreator
import com.global.layout.ui.block.RedesignedCarouselBlockRenderer
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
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

    // Several transformers and view holder creators share a type, so each one is qualified
    factory(named<HeroBlockTransformer>(), heroBlockTransformerDefinition)
    factory(named<HeroCarouselViewHolderCreator>(), heroCarouselViewHolderCreatorDefinition)
    factory(named<CarouselBlockTransformer>(), carouselBlockTransformerDefinition)
    factory(named<ArticleBlockTransformer>(), articleBlockTransformerDefinition)
    factory(named<CarouselViewHolderCreator>(), carouselViewHolderCreatorDefinition)
    // Lookups must use this qualifier, although the definition returns a
    // RedesignedBlockContainerViewHolderCreator.
    factory(named<RedesignedCarouselBlockRenderer>(), redesignedBlockViewHolderCreatorDefinition)
    factory(named<PromoBannerBlockTransformer>(), promoBannerBlockTransformerDefinition)
    factory(named<PromoBannerViewHolderCreator>(), promoBannerViewHolderCreatorDefinition)
}
