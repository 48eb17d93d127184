package com.global.guacamole.data.bff.adverts

/**
 * The adverts section of the global features. No caller reads a field of it yet, so it holds none;
 * Gson skips the section's keys.
 */
class AdvertsDTO
