package com.global.core.exception

/**
 * A backend answer could not be mapped because a required field was missing or invalid; the
 * message names the field.
 */
class MappingException(message: String) : Exception(message)
