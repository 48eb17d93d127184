/*
 * Parses a nullable string into an ad player by case-insensitive name; null or unknown values
 * yield NONE.
 */
package com.global.corecontracts.ads

enum class AdPlayer {
    NONE, EXOPLAYER;

    companion object {
        fun fromString(value: String?): AdPlayer {
            for (player in values()) {
                if (player.name.equals(value, ignoreCase = true)) {
                    return player
                }
            }
            return NONE
        }
    }
}
