package com.global.action

/**
 * Something the user did on a screen of blocks (a tap on an item, a link, a button), sent to the
 * page's click stream for its handlers.
 */
interface UserAction
