package com.global.brandhub

import com.global.guacamole.mvi3.MviIntent

/**
 * What the brand hub screen asks for.
 */
sealed class BrandHubIntent : MviIntent {
    object RefreshIntent : BrandHubIntent()
}
