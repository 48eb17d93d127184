package com.sylerio.audioservice.util

import com.global.guacamole.storage.DataStore
import com.global.user.models.ISignInUserModel

/**
 * Whether a brand plays its HD stream: the listener turned HD on for it, and HD is for signed-in
 * listeners only.
 */
class IsHdEnabledUseCase(
    private val dataStore: DataStore,
    private val signInUserModel: ISignInUserModel,
) {
    operator fun invoke(brandId: Int): Boolean =
        signInUserModel.isSignedIn && dataStore[hdKey(brandId), false]

    companion object {
        /**
         * The DataStore key of a brand's HD choice.
         */
        fun hdKey(brandId: Int) = "HD_ENABLED_$brandId"
    }
}
