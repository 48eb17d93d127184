package com.global.guacamole.data.services

/**
 * The feedback section of the global features. No caller reads a field of it yet, so it holds none.
 */
class FeedbackDataDTO
