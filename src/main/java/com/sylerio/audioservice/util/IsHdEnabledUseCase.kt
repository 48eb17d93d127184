package com.sylerio.audioservice.util

import com.global.corecontracts.brand.IBrandPreferences
import com.global.user.models.ISignInUserModel

/**
 * Whether a brand's live audio comes in HD: the listener turned it on for the brand, and HD is
 * for signed-in listeners only.
 */
class IsHdEnabledUseCase(
    private val brandPreferences: IBrandPreferences,
    private val signInUserModel: ISignInUserModel,
) {
    operator fun invoke(brandId: Int): Boolean =
        signInUserModel.isSignedIn && brandPreferences.getHdAudioEnabled(brandId).get()
}
