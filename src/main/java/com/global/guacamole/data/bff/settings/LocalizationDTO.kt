package com.global.guacamole.data.bff.settings

/**
 * The settings of one brand (GET /settings/{brand_universal_id}). No caller reads a field of it yet,
 * so it holds none.
 */
class LocalizationDTO
