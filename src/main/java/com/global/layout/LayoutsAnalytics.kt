/*
 * Defines the analytics events for layout screens and reports them through a wrapped
 * AnalyticsLogger. Each event method builds its properties and hands them to that logger.
 * Carousel, list, stack, button and banner events put string values into an Android Bundle and go
 * through logLegacyEvent. Screen-view, live-video and block-action events instead build key/value
 * pairs from ReferrerParameters and go through logEvent or logScreenEvent. The companion object
 * holds the event names and property keys shared by both paths.
 */
package com.global.layout

import android.os.Bundle
import androidx.core.os.bundleOf
import com.global.core.analytics.AnalyticsLogger
import com.global.core.analytics.data.ReferrerParameters
import com.global.guacamole.data.bff.layout.ArticleNewsType
import com.global.layout.views.page.block.ItemViewType
import com.global.navigation.MainSection

/**
 * Extends AnalyticsLogger, so one object can fire the named layout events and also the generic
 * logging calls. Callers pass positions and indexes for carousel events as ready-made strings; the
 * stack and list events take Ints and convert them.
 */
interface LayoutsAnalytics : AnalyticsLogger {

    /**
     * All five values are recorded unchanged except section, which is mapped to its analytics name
     * first.
     */
    fun carouselDidScroll(
        section: MainSection,
        carouselPosition: String,
        carouselTitle: String,
        carouselType: String,
        itemIndex: String
    )

    fun carouselClick(
        section: MainSection,
        id: String,
        title: String,
        indexInList: String,
        carouselPosition: String
    )

    fun listItemClick(
        id: String,
        title: String,
        indexInList: Int
    )

    /**
     * The stack is described by its type, title, position and promo flag, and the item by its id,
     * title, content type and index within the stack, so one event places the tap on the page.
     */
    fun stackItemDidSelect(
        itemId: String,
        itemTitle: String,
        stackPosition: Int,
        stackItemContentType: ArticleNewsType,
        brandId: Int,
        stackType: ItemViewType,
        stackTitle: String,
        stackItemIndex: Int,
        stackIsPromo: Boolean,
        page: MainSection
    )

    fun followButtonDidSelect(
        brandId: Int,
        socialType: String
    )

    fun textButtonDidSelect(brandId: Int)
    fun phoneButtonDidSelect(brandId: Int)
    fun scheduleBannerDidSelect(brandId: Int, brandName: String)
    /**
     * Unlike the other banner and button events, this one also records the page section and the
     * link that was tapped.
     */
    fun externalBannerDidSelect(href: String, brandId: Int, page: MainSection)

    /**
     * These four methods take their context from ReferrerParameters rather than from separate
     * arguments.
     */
    fun screenViewEventTrack(href: String, referrerParameters: ReferrerParameters)
    fun liveVideoTapped(referrerParameters: ReferrerParameters)
    fun liveVideoPreviewServed(referrerParameters: ReferrerParameters)
    fun blockClickAction(referrerParameters: ReferrerParameters, appBrand: String)

    /**
     * Event names and property keys used by Impl; they are const Strings, so they are inlined at
     * each use.
     */
    companion object {
        const val VIEWED_EVENT = ""
        const val CAROUSEL_DID_SCROLL_EVENT = "carousel_did_scroll"
        const val CAROUSEL_ITEM_DID_SELECT_EVENT = "carousel_item_did_select"
        const val STACK_ITEM_DID_SELECT_EVENT = "stack_item_did_select"
        const val PODCASTS_CATEGORY_DID_SELECT_EVENT = "podcasts_category_did_select"
        const val PODCAST_ID_SELECTED_EVENT = "podcast_id_selected"
        const val PODCAST_TITLE_SELECTED_EVENT = "podcast_title_selected"
        const val PODCAST_INDEX_POSITION_EVENT = "podcast_index_position"
        const val BRANDHUB_FOLLOW_BUTTON_DID_SELECT_EVENT = "brandhub_follow_button_did_select"
        const val TEXT_BUTTON_DID_SELECT_EVENT = "text_button_did_select"
        const val PHONE_BUTTON_DID_SELECT_EVENT = "phone_button_did_select"
        const val SCHEDULE_BANNER_DID_SELECT_EVENT = "schedule_banner_did_select"
        const val EXTERNAL_BANNER_DID_SELECT_EVENT = "external_banner_did_select"
        const val BLOCK_ACTION_EVENT = "block_action"

        // Sent through logEvent rather than the legacy Bundle path.
        const val VIDEO_GO_LIVE_TAPPED_EVENT = "go_live_tapped"
        const val VIDEO_GO_LIVE_PREVIEW_SERVED_EVENT = "go_live_preview_served"


        const val PAGE_PROPERTY = "page"
        const val CARROUSEL_POSITION_PROPERTY = "carousel_position"
        const val CARROUSEL_FORMAT_PROPERTY = "carousel_format"
        const val CARROUSEL_TYPE_PROPERTY = "carousel_type"
        const val CARROUSEL_TITLE_PROPERTY = "carousel_title"
        const val ITEM_TITLE_PROPERTY = "item_title"

        const val ITEM_ID_PROPERTY = "item_id"
        const val ITEM_INDEX_PROPERTY = "item_index"
        const val STACK_POSITION_PROPERTY = "stack_position"
        const val STACK_ITEM_CONTENT_TYPE_PROPERTY = "stack_item_content_type"
        const val BRAND_ID_PROPERTY = "brand_id"
        const val BRAND_NAME_PROPERTY = "brand_name"
        const val STACK_TYPE_PROPERTY = "stack_type"
        const val STACK_TITLE_PROPERTY = "stack_title"
        const val STACK_ITEM_INDEX_PROPERTY = "stack_item_index"
        const val STACK_IS_PROMO_PROPERTY = "stack_is_promo"
        const val STACK_ITEM_ID_PROPERTY = "stack_item_id"
        const val STACK_ITEM_TITLE_PROPERTY = "stack_item_title"
        const val SOCIAL_TYPE_PROPERTY = "social_type"
        const val HREF_PROPERTY = "href"

        // Keys for the block click event; only ACTION_PROPERTY and PRODUCT_BRAND_PROPERTY are sent
        // on every call, while the rest appear only when their source value is non-null.
        const val ACTION_PROPERTY = "action"
        const val PRODUCT_BRAND_PROPERTY = "product_brand"
        const val PRIMARY_REFERRER_PROPERTY = "primary_referrer"
        const val BLOCK_ID_PROPERTY = "block_id"
        const val ITEM_INDEX_IN_BLOCK_PROPERTY = "item_index_in_block"
        const val TOTAL_ITEMS_IN_BLOCK_PROPERTY = "total_items_in_block"
        const val BLOCK_INDEX_PROPERTY = "block_index"
        const val TOTAL_BLOCKS_PROPERTY = "total_blocks"

        const val ACTION_TYPE_CLICK_VALUE = "click"
    }

    /**
     * Delegates every AnalyticsLogger call to analyticsLogger. The event methods reach that logger
     * either through this class's own logLegacyEvent override or by calling analyticsLogger
     * directly; both routes end at the same wrapped instance.
     */
    class Impl(
        private val analyticsLogger: AnalyticsLogger
    ) : LayoutsAnalytics {

        override fun carouselClick(
            page: MainSection,
            id: String,
            title: String,
            indexInList: String,
            carouselPosition: String
        ) {
            // Bundle keys are unique, so the order of the puts does not change the event; page is
            // stored as the mapped analytics name, for example "podcast" for PODCASTS.
            val bundle = Bundle()
            bundle.putString(ITEM_ID_PROPERTY, id)
            bundle.putString(ITEM_TITLE_PROPERTY, title)
            bundle.putString(ITEM_INDEX_PROPERTY, indexInList)
            bundle.putString(CARROUSEL_POSITION_PROPERTY, carouselPosition)
            bundle.putString(PAGE_PROPERTY, page.toAnalyticsName())

            logLegacyEvent(CAROUSEL_ITEM_DID_SELECT_EVENT, bundle)
        }

        override fun carouselDidScroll(
            section: MainSection,
            carouselPosition: String,
            carouselTitle: String,
            carouselType: String,
            itemIndex: String
        ) {
            val bundle = Bundle()
            bundle.putString(PAGE_PROPERTY, section.toAnalyticsName())
            bundle.putString(CARROUSEL_POSITION_PROPERTY, carouselPosition)
            bundle.putString(CARROUSEL_FORMAT_PROPERTY, carouselType)
            // The same carouselType argument is written under both the format key and the type
            // key.
            bundle.putString(CARROUSEL_TYPE_PROPERTY, carouselType)
            bundle.putString(CARROUSEL_TITLE_PROPERTY, carouselTitle)
            bundle.putString(ITEM_INDEX_PROPERTY, itemIndex)

            logLegacyEvent(CAROUSEL_DID_SCROLL_EVENT, bundle)
        }

        override fun listItemClick(id: String, title: String, indexInList: Int) {
            val bundle = Bundle()
            // The three property keys here are the constants named PODCAST_*_EVENT, used as keys
            // inside the podcasts category event.
            bundle.putString(PODCAST_ID_SELECTED_EVENT, id)
            bundle.putString(PODCAST_TITLE_SELECTED_EVENT, title)
            bundle.putString(PODCAST_INDEX_POSITION_EVENT, indexInList.toString())

            logLegacyEvent(PODCASTS_CATEGORY_DID_SELECT_EVENT, bundle)
        }

        override fun stackItemDidSelect(
            itemId: String,
            itemTitle: String,
            stackPosition: Int,
            stackItemContentType: ArticleNewsType,
            brandId: Int,
            stackType: ItemViewType,
            stackTitle: String,
            stackItemIndex: Int,
            stackIsPromo: Boolean,
            page: MainSection
        ) {
            val bundle = Bundle()
            bundle.putString(STACK_ITEM_TITLE_PROPERTY, itemTitle)
            bundle.putString(STACK_ITEM_ID_PROPERTY, itemId)
            // Numbers are converted with toString so every value in this Bundle is a String; for
            // example, stackPosition 3 is stored as "3".
            bundle.putString(STACK_POSITION_PROPERTY, stackPosition.toString())
            bundle.putString(
                STACK_ITEM_CONTENT_TYPE_PROPERTY,
                stackItemContentType.toAnalyticsName()
            )
            bundle.putString(BRAND_ID_PROPERTY, brandId.toString())
            // Promo and regular stacks both map to "stack", so the promo distinction travels only
            // in the stack_is_promo key below.
            bundle.putString(STACK_TYPE_PROPERTY, stackType.toAnalyticsName())
            bundle.putString(STACK_TITLE_PROPERTY, stackTitle)
            bundle.putString(STACK_ITEM_INDEX_PROPERTY, stackItemIndex.toString())
            // Boolean.toString gives "true" or "false".
            bundle.putString(STACK_IS_PROMO_PROPERTY, stackIsPromo.toString())
            bundle.putString(PAGE_PROPERTY, page.toAnalyticsName())

            logLegacyEvent(STACK_ITEM_DID_SELECT_EVENT, bundle)
        }

        override fun followButtonDidSelect(brandId: Int, socialType: String) {
            val bundle = Bundle()
            bundle.putString(BRAND_ID_PROPERTY, brandId.toString())
            bundle.putString(SOCIAL_TYPE_PROPERTY, socialType)

            logLegacyEvent(BRANDHUB_FOLLOW_BUTTON_DID_SELECT_EVENT, bundle)
        }

        override fun textButtonDidSelect(brandId: Int) {
            val bundle = Bundle()
            bundle.putString(BRAND_ID_PROPERTY, brandId.toString())

            logLegacyEvent(TEXT_BUTTON_DID_SELECT_EVENT, bundle)
        }

        override fun phoneButtonDidSelect(brandId: Int) {
            val bundle = Bundle()
            bundle.putString(BRAND_ID_PROPERTY, brandId.toString())

            logLegacyEvent(PHONE_BUTTON_DID_SELECT_EVENT, bundle)
        }

        override fun scheduleBannerDidSelect(brandId: Int, brandName: String) {
            val bundle = Bundle()
            bundle.putString(BRAND_ID_PROPERTY, brandId.toString())
            bundle.putString(BRAND_NAME_PROPERTY, brandName)

            logLegacyEvent(SCHEDULE_BANNER_DID_SELECT_EVENT, bundle)
        }

        override fun externalBannerDidSelect(href: String, brandId: Int, page: MainSection) {
            // bundleOf puts each value with its own type, so here brandId is stored as an Int and
            // not as a String as in the other brand events.
            logLegacyEvent(
                EXTERNAL_BANNER_DID_SELECT_EVENT,
                bundleOf(
                    HREF_PROPERTY to href,
                    BRAND_ID_PROPERTY to brandId,
                    PAGE_PROPERTY to page.toAnalyticsName()
                )
            )
        }

        override fun screenViewEventTrack(href: String, referrerParameters: ReferrerParameters) {
            // The referrer properties come first and href is appended as the last pair; the
            // combined collection is turned into an array and spread into the vararg.
            analyticsLogger.logScreenEvent(
                screenName = VIEWED_EVENT,
                properties = *(referrerParameters.toEventProperties() + listOf(HREF_PROPERTY to href)).toTypedArray()
            )
        }

        override fun liveVideoTapped(referrerParameters: ReferrerParameters) {
            // href is taken from the primary referrer's screen link via toString instead of from a
            // separate argument; liveVideoPreviewServed below builds the same properties under a
            // different event name.
            analyticsLogger.logEvent(
                VIDEO_GO_LIVE_TAPPED_EVENT,
                properties = *(referrerParameters
                    .toEventProperties() +
                        listOf(HREF_PROPERTY to referrerParameters.primaryReferrer.screenUniversalLink.toString())).toTypedArray()
            )
        }

        override fun liveVideoPreviewServed(referrerParameters: ReferrerParameters) {
            analyticsLogger.logEvent(
                VIDEO_GO_LIVE_PREVIEW_SERVED_EVENT,
                properties = *(referrerParameters
                    .toEventProperties() +
                        listOf(HREF_PROPERTY to referrerParameters.primaryReferrer.screenUniversalLink.toString())).toTypedArray()
            )
        }

        override fun blockClickAction(referrerParameters: ReferrerParameters, appBrand: String) {
            val primaryReferrer = referrerParameters.primaryReferrer
            val secondaryReferrer = referrerParameters.secondaryReferrer
            // Optional properties are built as nullable pairs with ?.let, and filterNotNull drops
            // the absent ones. href and primary_referrer both come from the same screen link, so
            // they appear or disappear together. For example, with a link present, blockId null
            // and the other three block values set, 8 of the 9 possible pairs are sent.
            val analyticsParams = listOf(
                ACTION_PROPERTY to ACTION_TYPE_CLICK_VALUE,
                primaryReferrer.screenUniversalLink?.let { HREF_PROPERTY to it },
                PRODUCT_BRAND_PROPERTY to appBrand,
                primaryReferrer.screenUniversalLink?.let { PRIMARY_REFERRER_PROPERTY to it },
                secondaryReferrer.blockId?.let { BLOCK_ID_PROPERTY to it },
                secondaryReferrer.itemPositionInBlock?.let {
                    ITEM_INDEX_IN_BLOCK_PROPERTY to it
                },
                secondaryReferrer.totalItemsInBlock?.let {
                    TOTAL_ITEMS_IN_BLOCK_PROPERTY to it
                },
                secondaryReferrer.blockIndex?.let { BLOCK_INDEX_PROPERTY to it },
                secondaryReferrer.totalBlockCount?.let { TOTAL_BLOCKS_PROPERTY to it }
            ).filterNotNull().toTypedArray()

            // The spread operator passes the filtered array as the individual vararg pairs that
            // logEvent expects.
            analyticsLogger.logEvent(BLOCK_ACTION_EVENT, *analyticsParams)
        }

        /**
         * Three sections get fixed lowercase names, for example PLAYLISTS becomes "playlist"; any
         * other section falls back to its name property as it is.
         */
        private fun MainSection.toAnalyticsName() = when (this) {
            MainSection.PODCASTS -> "podcast"
            MainSection.BRANDHUB -> "brandhub"
            MainSection.PLAYLISTS -> "playlist"
            else -> name
        }

        /**
         * The five listed content types map to fixed lowercase names such as VIDEO_ARTICLE to
         * "video_article"; any other type sends its name property unchanged.
         */
        private fun ArticleNewsType.toAnalyticsName() =
            when (this) {
                ArticleNewsType.ARTICLE -> "article"
                ArticleNewsType.VIDEO_ARTICLE -> "video_article"
                ArticleNewsType.AUDIO -> "audio"
                ArticleNewsType.GALLERY -> "gallery"
                ArticleNewsType.COMPETITION -> "competition"
                else -> name
            }

        /**
         * Collapses the two stack variants into one reported value; other view types send their
         * name property unchanged.
         */
        private fun ItemViewType.toAnalyticsName() =
            when (this) {
                ItemViewType.STACK_PROMO,
                ItemViewType.STACK_REGULAR -> "stack"
                else -> name
            }

        /** For existing legacy events that need to go to Firebase. For anything new please use
         * logEvent(String, Map<String, Any>) which sends the event to Rudderstack */
        @Deprecated("For existing legacy events that need to go to Firebase. " +
                "For anything new please use logEvent(String, Map<String, Any>) which sends the " +
                "event to Rudderstack")
        /**
         * The Bundle-based event methods above call this override, which passes the event name and
         * bundle straight to the wrapped logger.
         */
        override fun logLegacyEvent(eventName: String, bundle: Bundle) =
            analyticsLogger.logLegacyEvent(eventName, bundle)

        /**
         * Re-spreads the received vararg so the wrapped logger gets the same individual pairs, not
         * a single array argument.
         */
        override fun logEvent(eventName: String, vararg properties: Pair<String, Any?>) =
            analyticsLogger.logEvent(eventName, *properties)

        override fun logScreenEvent(screenName: String, vararg properties: Pair<String, Any?>) =
            analyticsLogger.logScreenEvent(screenName, *properties)

        /**
         * Exceptions are forwarded unchanged; this class adds no handling of its own.
         */
        override fun logException(throwable: Throwable) = analyticsLogger.logException(throwable)
    }
}
