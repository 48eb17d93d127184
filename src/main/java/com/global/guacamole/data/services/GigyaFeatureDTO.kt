package com.global.guacamole.data.services

/**
 * The Gigya (accounts) settings of a brand, or the defaults for no brand, handed to the account
 * creator with a registration. No caller reads a field of it yet, so it holds none.
 */
class GigyaFeatureDTO
