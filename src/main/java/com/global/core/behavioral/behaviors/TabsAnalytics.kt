package com.global.core.behavioral.behaviors

import com.global.core.ITabLayoutHolder

/**
 * Logs the tabs a user opens in a view pager while it is shown.
 */
interface TabsAnalytics : ITabLayoutHolder
