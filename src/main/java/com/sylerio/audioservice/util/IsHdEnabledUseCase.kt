package com.sylerio.audioservice.util

import com.global.corecontracts.brand.IBrandPreferences
import com.global.user.models.ISignInUserModel

/**
 * Whether a brand plays its HD stream: the listener turned HD on for it (brand preferences), and
 * HD is for signed-in listeners only.
 */
class IsHdEnabledUseCase(
    private val brandPreferences: IBrandPreferences,
    private val signInUserModel: ISignInUserModel,
) {
    operator fun invoke(brandId: Int): Boolean =
        signInUserModel.isSignedIn && brandPreferences.getHdAudioEnabled(brandId).get()
}
