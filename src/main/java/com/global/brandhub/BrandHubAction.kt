package com.global.brandhub

import com.global.guacamole.mvi3.MviAction

/**
 * What the brand hub presenter does for an intent.
 */
sealed class BrandHubAction : MviAction {
    object FetchDataAction : BrandHubAction()
}
