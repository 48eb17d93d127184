package com.global.layout.domain

/**
 * The page of blocks the use cases hand to the presenter; the same class the page API layer builds.
 */
typealias PageBlocks = com.global.layout.api.PageBlocks
