package com.global.layout.views.page.item

import com.global.navigation.BaseItem

/**
 * An item that is only a link (no picture or text of its own).
 */
interface LinkItem : BaseItem
