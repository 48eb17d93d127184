package com.global.guacamole.mvi3

/**
 * Root of what the user (or the screen itself) asks for. A resolver registered for the intent's
 * exact class turns it into an [MviAction].
 */
interface MviIntent
