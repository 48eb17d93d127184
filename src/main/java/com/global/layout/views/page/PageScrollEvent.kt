package com.global.layout.views.page

/**
 * Sent to the page's rows each time the page scrolls.
 */
object PageScrollEvent
