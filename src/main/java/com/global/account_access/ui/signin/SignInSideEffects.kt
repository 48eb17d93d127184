/*
 * Events the sign-in view model emits, handled by SignInScreen as snackbars or navigation.
 */
package com.global.account_access.ui.signin

import com.global.account_access.api.AccountAccessRoute

sealed interface SignInSideEffects {
    data class ShowSnackBar(val description: String) : SignInSideEffects

    data class Navigate(val route: AccountAccessRoute) : SignInSideEffects
}
